package com.privator.shoppingguide.util;

import static org.junit.Assert.*;

import android.content.Context;
import com.dtk.lib_base.utinity.PriceUtil;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.util.common.LoginChecker;
import com.privator.shoppingguide.util.date.DateFormatUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;
import com.privator.shoppingguide.util.stat.tracker.event.StatEventBuilder;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void routesNestAndEventsAreRecorded() {
        String column = RouteBuilder.buildRoute(false, "首页", "疯抢榜栏目页");
        assertEquals("首页/疯抢榜栏目页/疯抢榜分类1", RouteBuilder.buildRoute(false, column, "疯抢榜分类1"));
        assertEquals("疯抢榜栏目页", RouteBuilder.buildRoute(false, "", "疯抢榜栏目页"));
        assertEquals("分类", RouteBuilder.buildRoute(true, "首页", "分类"));
        assertEquals("", RouteBuilder.buildRoute(false, "", ""));

        PageTrackUtil.clear();
        StatEventBuilder b = new StatEventBuilder();
        b.setAction("click");
        b.setType("normal");
        RouteBuilder.onEvent(null, b.getAction(), "搜索", "分类", b.getType(), b.getExtra());
        RouteBuilder.onEvent(null, "click", "2", "", "normal", null);
        assertEquals("event:click|搜索|分类|normal|action=click,type=normal", PageTrackUtil.getRecords().get(0));
        assertEquals("event:click|2||normal|", PageTrackUtil.getRecords().get(1));
    }

    @Test
    public void datesUseDeviceZone() {
        TimeZone old = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long t = 1704038400000L; // 2023-12-31T16:00Z = 2024-01-01 00:00 in Shanghai
            assertEquals(1, DateFormatUtil.getMonth(t));
            assertEquals(1, DateFormatUtil.getDayOfMonth(t));
            assertEquals("12-31", DateFormatUtil.getMonth(t - 1000) + "-" + DateFormatUtil.getDayOfMonth(t - 1000));
            assertEquals("2024-01-01", DateFormatUtil.formatDate(t));
            assertEquals("23:59", DateFormatUtil.formatTime(t - 1000));
        } finally {
            TimeZone.setDefault(old);
        }
    }

    @Test
    public void pricesParseAndFormat() {
        assertEquals(12.5, PriceUtil.parsePrice(" 12.50 "), 0);
        assertEquals(0, PriceUtil.parsePrice(""), 0);
        assertEquals(0, PriceUtil.parsePrice(null), 0);
        assertEquals("12.5", PriceUtil.formatPrice("12.50"));
        assertEquals("30", PriceUtil.formatPrice("30.00"));
        assertEquals("10", PriceUtil.formatPrice("9.999"));
        assertEquals("0", PriceUtil.formatPrice("abc"));
    }

    @Test
    public void loginFollowsTheStoredSession() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertFalse(LoginChecker.isLogin(ctx));
        UserSessionManager.saveLogin(ctx, "tok");
        assertTrue(LoginChecker.isLogin(ctx));
        UserSessionManager.logout(ctx);
        assertFalse(LoginChecker.isLogin(ctx));
    }
}
