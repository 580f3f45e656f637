/*
 * Robolectric tests of SnapUpActivity, a TabLayout over a ViewPager whose pages each list one
 * category's ranking in a RecyclerView loaded from the rule's server. page(index) moves the pager,
 * drains the looper, and returns the view of the fragment created for that index. In each list,
 * item 0 is a top card holding ranks 1 to 3, a banner and the next update time. The rows that
 * follow start at rank 4, and the list ends with a line saying there are no more goods.
 */
package com.privator.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.GoodsDetailActivity;
import com.privator.shoppingguide.util.track.PageTrackUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by open() and read by page() and the click checks, so open() must run first in each
     * test.
     */
    private SnapUpActivity activity;

    /**
     * setCurrentItem with false skips the smooth scroll, and idle lets the pager create the page
     * and finish its load. The fragment is matched by its page_index argument rather than by its
     * place in the fragment list. get() throws if no fragment carries that index.
     */
    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager_snap_up);
        pager.setCurrentItem(index, false);
        idle();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("page_index") == index).findFirst().get().getView();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void open() {
        activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        idle();
    }

    @Test
    public void showsCategoryTabsAndEachRankList() {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_snap_up);
        assertEquals(5, tabs.getTabCount());
        assertEquals("女装榜", tabs.getTabAt(1).getText().toString());

        RecyclerView list = page(1).findViewById(R.id.swipe_target);
        // Ten items plus the end line. The top card at position 0 holds the first three goods,
        // rows fill positions 1 to 9, and the end line sits at position 10.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        View top = list.getChildAt(0);
        assertEquals("纯棉T恤", text(top.findViewById(R.id.relative_rank_1_base), R.id.tv_rank_top_title));
        assertEquals("牛仔外套", text(top.findViewById(R.id.relative_rank_3_base), R.id.tv_rank_top_title));
        assertNotNull(((ImageView) top.findViewById(R.id.img_rank_banner)).getDrawable());
        long hour = System.currentTimeMillis() / 3600000 * 3600000 + 3600000; // the stand-in's deadline: the next full hour
        String shown = text(top, R.id.tv_rank_deadline); // or the hour before, if an hour turned since the answer
        // Both candidate hours are formatted as HH:mm in the default time zone, and the shown text
        // must match either one. For example, at 14:25 the expected text is the prefix followed by
        // 15:00, or by 14:00 if the hour turned.
        assertTrue(shown, Arrays.asList(hour, hour - 3600000).stream().anyMatch(t -> shown.equals("下次更新 " + new SimpleDateFormat("HH:mm").format(t))));
        // The first row after the top card continues the ranking at number 4.
        assertEquals("4", text(list.getChildAt(1), R.id.tv_snap_up_rank_no));
        assertEquals("百褶半身裙", text(list.getChildAt(1), R.id.tv_snap_up_title));
        // findViewByPosition returns only attached views, so position 10 is scrolled into view and
        // laid out before it is read.
        list.scrollToPosition(10);
        idle();
        assertEquals("没有更多宝贝了", ((TextView) list.getLayoutManager().findViewByPosition(10)).getText().toString());
    }

    @Test
    public void tappingTopGoodsOrRowOpensGoodsDetail() {
        open();
        RecyclerView list = page(1).findViewById(R.id.swipe_target);
        // The second place of the top card must open goods detail carrying that good's id, name
        // and image in the EXTRA_GOODS bean.
        list.getChildAt(0).findViewById(R.id.relative_rank_2_base).performClick();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals("102", bean.getId());
        assertEquals("碎花连衣裙", bean.getGoodsName());
        assertEquals("http://mapi.example/img/g102.png", bean.getImage());

        // Child 2 is the second row, after the top card at child 0 and the first row at child 1.
        list.getChildAt(2).performClick();
        Intent row = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("针织开衫", ((IntentGoodsDetailBean) row.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getGoodsName());
    }

    @Test
    public void topCardHidesMissingPlacesEmptyCategoryAndErrorWithRetry() {
        open();
        // This category has only two top goods, so the third place of the card is hidden.
        RecyclerView food = page(2).findViewById(R.id.swipe_target);
        View top = food.getChildAt(0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.relative_rank_2_base).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.relative_rank_3_base).getVisibility());

        // This category is empty, so the list layout is hidden and the status view shows its empty
        // text instead.
        View home = page(3);
        assertEquals(View.GONE, home.findViewById(R.id.swipeToLoadLayout).getVisibility());
        assertTrue(findText(home, activity.getString(R.string.load_status_empty)).isShown());

        // The host is pointed at an address with no server while page 4 makes its first load, so
        // that load fails. The host is then set back before retry, so the retry succeeds.
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:1");
        View digital = page(4);
        assertEquals(View.GONE, digital.findViewById(R.id.swipeToLoadLayout).getVisibility());
        System.setProperty(ApiClient.HOST_PROPERTY, stub.host());
        // the status view's retry button
        View status = digital.findViewById(R.id.load_status_view);
        TextView retry = findText(status, activity.getString(R.string.load_status_retry));
        retry.performClick();
        idle();
        assertEquals(View.VISIBLE, digital.findViewById(R.id.swipeToLoadLayout).getVisibility());
        // the top card with two goods, then the end line
        assertEquals(2, ((RecyclerView) digital.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void scrollingALongListRecordsExposure() {
        // Records left by earlier tests are cleared first, so only this test's exposures count.
        PageTrackUtil.clear();
        open();
        RecyclerView list = page(0).findViewById(R.id.swipe_target);
        // Scrolling 4000 px moves items past the viewport, which should record an exposure entry
        // and a path entry. Only the prefix of the exposure record is fixed by this check.
        list.scrollBy(0, 4000);
        idle();
        assertTrue(PageTrackUtil.getRecords().stream().anyMatch(r -> r.startsWith("exposure:疯抢榜|rank|实时榜|疯抢榜/实时榜|10|")));
        assertTrue(PageTrackUtil.getRecords().contains("path:0|疯抢榜栏目页|疯抢榜/实时榜"));
    }

    /**
     * Depth-first search for a TextView whose text, as a String, equals the given one. Returns
     * null when none matches, so a following performClick would throw.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
