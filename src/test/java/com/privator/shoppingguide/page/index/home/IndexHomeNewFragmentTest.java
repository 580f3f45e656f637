/*
 * Robolectric tests of the home tab inside the index activity, found under the tag "index_tab_0",
 * check its column strip, hot-word search, featured goods list, web column, category pop-up,
 * login-gated buttons, pushes and error reloads. page finds pager pages among the home fragment's
 * child fragments. Some tests use real threads and poll with await. Others replace stub endpoints
 * with route lambdas that build JSON from the request's parameters. Outages are simulated by
 * stopping the stub or by pointing ApiClient.HOST_PROPERTY at port 1, where nothing listens.
 */
package com.privator.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.dtk.lib_base.entity.IntentDataBean;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.page.personal.msg.MessageActivity;
import com.privator.shoppingguide.page.point.SignInActivity;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.GoodsDetailActivity;
import com.privator.shoppingguide.ui.activity.GoodsSearchActivity;
import com.privator.shoppingguide.ui.widget.HackyViewPager;

import java.time.Duration;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private IndexActivity activity;
    private IndexHomeNewFragment home;

    /**
     * A new activity is built on each call, so a second call in one test sees a login saved after
     * the first.
     */
    private void openHome() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home = (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_0");
        idle();
    }

    /**
     * Moves the paused looper one second forward, so tasks posted with delays of up to a second
     * also run, unlike a plain idle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The caller picks the view type, and a wrong type only fails at the assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Each call removes the intent it returns, so consecutive calls see consecutive starts, and
     * null means nothing else was started.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first child fragment of the given type, or null while the pager has not created
     * that page yet.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void homeShowsColumnsHotWordFeaturedGoodsAndWebColumn() {
        openHome();
        // The custom tab view wraps a strip whose children are the column tabs, five in all here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("女装", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("防晒霜", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        click(R.id.linear_index_home_search_base);
        Intent search = nextStarted();
        assertEquals(GoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        // The hot word is looked for among all extras rather than under a fixed key.
        assertTrue(search.getExtras().keySet().stream().anyMatch(k -> "防晒霜".equals(search.getExtras().get(k))));
        RecyclerView goods = page(HomePickNewFragment.class).getRecyclerView();
        // The featured page lists twelve goods, and the float button's total shows the same
        // twelve.
        assertEquals(12, goods.getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_home_pick_goods_title)).getText().toString());
        assertEquals("12", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        goods.getChildAt(0).performClick();
        IntentGoodsDetailBean opened = (IntentGoodsDetailBean) nextStarted().getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        // The bean's JSON carries the goods name and its event route next to each other, in field
        // order.
        assertTrue(new Gson().toJson(opened).contains("\"goodsName\":\"纯棉短袖T恤\",\"eventRoute\":\"home/1\""));
        ((HackyViewPager) view(R.id.viewpager)).setCurrentItem(1);
        idle();
        HomeWebColumnFragment column = page(HomeWebColumnFragment.class);
        assertEquals("http://m.example/column/2.html", shadowOf(column.getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void featuredPagePagesCountsGoesBackToTopAndRefreshesTheSearchWord() throws Exception {
        stub.realThreads();
        // Page p returns items from (p-1)*20 up to min(25, p*20) with total 25. Page 1 gives g0 to
        // g19 and page 2 gives g20 to g24.
        stub.server().route("home/pick-goods", p -> {
            int page = Integer.parseInt(p.get("page"));
            return JsonParser.parseString("{total:25,list:[" + IntStream.range(page * 20 - 20, Math.min(25, page * 20))
                    .mapToObj(i -> "{title:'g" + i + "'}").collect(Collectors.joining(",")) + "]}");
        });
        openHome();
        TextView total = view(R.id.tv_float_btn_num_total);
        stub.await(() -> "25".equals(total.getText().toString()));
        HomePickNewFragment pick = page(HomePickNewFragment.class);
        RecyclerView goods = pick.getRecyclerView();
        assertEquals(2, pick.getLayoutManager().getSpanCount());
        assertEquals(20, goods.getAdapter().getItemCount());
        // Scrolling to the last loaded item makes the list fetch page 2, and await waits for all
        // 25 items.
        goods.scrollToPosition(19);
        stub.await(() -> goods.getAdapter().getItemCount() == 25);
        goods.scrollToPosition(24);
        idle();
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        assertTrue(Integer.parseInt(((TextView) view(R.id.tv_float_btn_num_current)).getText().toString()) > 20);
        assertEquals("25", total.getText().toString());
        // Back to top resets the current number to 1 and hides the float button.
        click(R.id.linear_float_btn_to_top);
        assertEquals("1", ((TextView) view(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());
        TextView word = view(R.id.tv_index_home_search_recommend);
        // In the first round "新词" is flagged with assign 1 and becomes the shown hot word. In the
        // second round neither word is flagged, so the hot word is expected to be empty and the
        // search keyword null.
        for (String hot : new String[] {"新词", null}) {
            stub.server().route("home/hot-search", p -> JsonParser.parseString("[{name:'旧词',assign:0},{name:'新词',assign:" + (hot == null ? 0 : 1) + "}]"));
            pick.getSwipeToLoadLayout().setRefreshing(true); // the pull: refreshes the page once
            // Both sides go through String.valueOf, so a null hot word matches an empty text, both
            // read as "null".
            stub.await(() -> !pick.getSwipeToLoadLayout().isRefreshing() && String.valueOf(hot).equals(String.valueOf(word.getText().length() > 0 ? word.getText() : null)));
            // A refresh reloads the first page, so the list drops back from 25 items to 20.
            assertEquals(20, goods.getAdapter().getItemCount());
            click(R.id.linear_index_home_search_base);
            assertEquals(hot, nextStarted().getStringExtra(GoodsSearchActivity.EXTRA_KEYWORD));
        }
    }

    @Test
    public void categoryPopOpensSwitchesPageAndClosesOnBackKey() {
        openHome();
        // The pop-up grid has one entry per column. Picking entry 3 moves the pager to page 3 and
        // closes the pop-up.
        click(R.id.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, view(R.id.index_home_category_pop_base).getVisibility());
        GridView grid = view(R.id.index_home_grid_pop_category);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        idle();
        assertEquals(3, ((HackyViewPager) view(R.id.viewpager)).getCurrentItem());
        assertEquals(View.GONE, view(R.id.index_home_category_pop_base).getVisibility());
        click(R.id.linear_index_home_category_pick_open);
        // With the pop-up open, back returns true and closes it. With it closed, back returns
        // false. A non-back key returns true.
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        idle();
        assertEquals(View.GONE, view(R.id.index_home_category_pop_base).getVisibility());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_MENU, null));
    }

    @Test
    public void messageAndSignInNeedLogin() {
        openHome();
        // Signed out, both the message button and the sign-in button start the login screen.
        click(R.id.linear_index_home_msg_base);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.relative_index_home_sign_base);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());

        stub.server().sessions.add("token-signed"); // a session the stand-in issued
        UserSessionManager.saveLogin(activity, "token-signed");
        // After the login is saved, the rebuilt home shows the signed panel and the message dot.
        // The same buttons now open MessageActivity, carrying an IntentDataBean, and
        // SignInActivity.
        openHome();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.v_index_home_msg_point).getVisibility());
        click(R.id.linear_index_home_msg_base);
        Intent msg = nextStarted();
        assertEquals(MessageActivity.class.getName(), msg.getComponent().getClassName());
        assertTrue(msg.getSerializableExtra("intentBean") instanceof IntentDataBean);
        click(R.id.relative_index_home_sign_base);
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushOpensUrlOrFeaturedPageJump() {
        openHome();
        ((HackyViewPager) view(R.id.viewpager)).setCurrentItem(2);
        idle();
        // A type 13 push returns the pager to page 0 and starts a view of its URL as intent data.
        // A type 6 push also opens its URL.
        home.onNewIntent(push(13, "http://m.example/push/13.html"));
        idle();
        assertEquals(0, ((HackyViewPager) view(R.id.viewpager)).getCurrentItem());
        assertEquals("http://m.example/push/13.html", nextStarted().getDataString());
        home.onNewIntent(push(6, "http://m.example/push/6.html"));
        assertEquals("http://m.example/push/6.html", nextStarted().getDataString());
    }

    private HomePickNewFragment pick() {
        return page(HomePickNewFragment.class);
    }

    /**
     * The push intent has the shape the home fragment checks: the "push" source under
     * INTENT_FROM_TYPE and the bean under "intentBean".
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void oneReloadBringsBackTheWholeHomeAndOpensAnEarlyPush() throws Exception {
        stub.realThreads();
        // With the server down before the home opens, the whole-home error panel appears. Its
        // settings button opens wireless settings.
        stub.server().stop();
        openHome();
        View panel = home.getErrorReloadView();
        stub.await(() -> panel.getVisibility() == View.VISIBLE);
        click(R.id.tv_net_error_go_net_setting);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        // This push arrives while the home is in the error state, and it is expected to open only
        // after the first successful reload.
        home.onNewIntent(push(13, "http://m.example/push/13.html"));
        // Port 0 gives a free port, and HOST_PROPERTY points the client at it before each reload.
        StubServer again = StubServer.start(0);
        try {
            String host = "http://127.0.0.1:" + again.port();
            TextView word = view(R.id.tv_index_home_search_recommend);
            for (int round = 0; round < 2; round++) {
                System.setProperty(ApiClient.HOST_PROPERTY, host);
                panel.findViewById(R.id.btn_net_error_reload).performClick();
                // One reload must restore the hot word, the strategy area and the featured list,
                // and also hide the featured page's own error panel.
                stub.await(() -> word.length() > 0 && panel.getVisibility() == View.GONE && pick() != null
                        && pick().getRecyclerView().getAdapter() != null
                        && pick().getView().findViewById(R.id.linear_net_error_reload).getVisibility() == View.GONE);
                assertEquals("防晒霜", word.getText().toString());
                assertEquals(View.VISIBLE, view(R.id.index_home_strategy_base).getVisibility());
                assertEquals(View.GONE, pick().getView().findViewById(R.id.linear_net_error_reload).getVisibility());
                assertEquals(12, pick().getRecyclerView().getAdapter().getItemCount());
                if (round == 0) {
                    assertEquals("http://m.example/push/13.html", nextStarted().getDataString());
                }
                // Port 1 refuses connections, so refreshing the featured page brings both error
                // panels back. The second round then repeats the reload from that state.
                System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:1");
                pick().onRefresh();
                stub.await(() -> panel.isShown() && pick().getView().findViewById(R.id.linear_net_error_reload).isShown());
            }
        } finally {
            again.stop();
        }
    }
}
