/*
 * Robolectric tests cover the nine tab fragment: its navigation list, its tab strip with one goods
 * page per tab, pull to refresh, push jumps and the error panel. host adds it to a bare
 * FragmentActivity, while one test opens it through the index activity's tab button under the tag
 * "index_tab_3". Tests replace the stub's "nine/index", "nine/gather" and "old/goods" answers with
 * route lambdas to see which data the views show. shownGrid finds the grid of the page currently
 * in view, and layOut measures and places a grid by hand so scrolling and visible positions can be
 * checked.
 */
package com.privator.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonParser;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.index.ddq.DdqTabTest;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.fragment.NineNineListFragment;

import java.util.Collections;
import java.util.concurrent.locks.LockSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private FragmentActivity activity;
    private IndexNineNewFragment tab;

    private void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = IndexNineNewFragment.newInstance("nine");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The goods grid of the page shown in the tab's pager. */
    private RecyclerView shownGrid() {
        // The page in view is the first child fragment whose visible hint is true and that has a
        // view. Its grid has the id swipe_target, and null means no page is ready yet.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** Lays a goods grid out 300 px high. */
    public static void layOut(RecyclerView grid) {
        // Exact 640 by 300 pixel specs, then layout at the origin, make the grid attach rows and
        // let scrollBy move them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 640, 300);
    }

    /**
     * Checks the number of attached navigation rows and each title, in order.
     */
    private void assertNavigation(String... titles) {
        RecyclerView nav = tab.getNavigationRecycler();
        assertEquals(titles.length, nav.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(nav.getChildAt(i), R.id.tv_nine_nav_title));
        }
    }

    @Test
    public void tabShowsNavigationTabStripAndOneGoodsPagePerTab() {
        host();
        assertNavigation("零食", "居家", "美妆", "数码");
        ViewGroup strip = (ViewGroup) tab.getTabLayout().getChildAt(0);
        String[] tabs = {"全部", "9块9包邮", "19块9特惠"};
        assertEquals(tabs.length, strip.getChildCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        // The pager adapter has one page per tab. instantiateItem for page 0 returns its list
        // fragment, which has already loaded.
        assertEquals(3, tab.getViewPager().getAdapter().getCount());
        Object page = tab.getViewPager().getAdapter().instantiateItem(tab.getViewPager(), 0);
        assertTrue(page instanceof NineNineListFragment);
        RecyclerView goods = ((NineNineListFragment) page).getView().findViewById(R.id.swipe_target);
        assertEquals(6, goods.getAdapter().getItemCount()); // the first page of all 9.9 goods
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
    }

    @Test
    public void navigationEntryOpensItsGoodsListWhichRefreshesAndGoesBack() {
        host();
        // Tapping a navigation entry starts the gather list with that entry's title and tag as
        // extras.
        tab.getNavigationRecycler().getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("零食", started.getStringExtra("intent_title"));
        assertEquals("snack", started.getStringExtra("intent_tag"));

        // Building the gather activity from the started intent shows how it reads the title and
        // tag.
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started)
                .setup().get();
        idle();
        assertEquals("零食", text(gather.getWindow().getDecorView(), R.id.tv_goods_list_title));
        RecyclerView list = gather.getRecyclerView();
        assertEquals(6, list.getAdapter().getItemCount()); // 5 goods and the footer
        assertEquals("芒果干", text(list.getChildAt(0), R.id.tv_ddq_goods_title));

        // The new answer names its single item after the request's tag. After the refresh, "snack
        // new" shows the tag was sent, and the count of 2 is that item plus the footer.
        stub.server().route("nine/gather", p -> JsonParser.parseString("[{title:'" + p.get("tag") + " new'}]"));
        gather.getSwipeLayout().setRefreshing(true);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("snack new", text(list.getChildAt(0), R.id.tv_ddq_goods_title));

        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void pullToRefreshOnlyWhileTheAppBarIsExpandedAndReloads() {
        host();
        SwipeToLoadLayout refresh = tab.getRefreshLayout();
        stub.server().route("nine/index", p -> JsonParser.parseString("{navs:[{title:'Toys',tag:'toy'}],tabs:[]}"));
        // With the app bar collapsed, a drag must not refresh, so the old navigation stays even
        // though the route now returns new data.
        tab.getAppBarLayout().setExpanded(false, false);
        idle();
        DdqTabTest.drag(refresh, 500);
        assertNavigation("零食", "居家", "美妆", "数码");
        // Page 1 of the goods returns one item and every later page returns none, so a reload
        // leaves exactly one.
        stub.server().route("old/goods", p -> JsonParser.parseString("1".equals(p.get("page")) ? "[{title:'new'}]" : "[]"));

        // With the app bar expanded, the same drag refreshes and finishes. The navigation shows
        // the new entry, and the page in view reloads its goods.
        tab.getAppBarLayout().setExpanded(true, false);
        idle();
        DdqTabTest.drag(refresh, 500);
        assertFalse(refresh.isRefreshing());
        assertNavigation("Toys");
        assertEquals(1, shownGrid().getAdapter().getItemCount()); // the shown page's goods reloaded too
    }

    @Test
    public void pushIntentJumpsToTheTabItNames() {
        host();
        IntentDataBean bean = new IntentDataBean();
        // The push's URL holds a tab title, and the tab with that title, index 2, is selected.
        bean.setUrl("19块9特惠");
        tab.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idle();
        assertEquals(2, tab.getViewPager().getCurrentItem());
    }

    @Test
    public void pushBeforeTheTabLoadedDropsTheLeftPagesAnswerAndTheShownPageScrollsWithTheTabsFloatButton() throws Exception {
        stub.realThreads();
        // Requests with a non-empty tag are delayed half a second, so the untagged page's answer
        // always arrives first. Every answer is eight items titled with the tag, showing whose
        // answer a grid holds.
        stub.server().route("old/goods", p -> {
            if (!p.get("tag").isEmpty()) {
                LockSupport.parkNanos(500_000_000L); // the shown page's answer comes after the left page's
            }
            return JsonParser.parseString("[" + String.join(",", Collections.nCopies(8, "{title:'" + p.get("tag") + "'}")) + "]");
        });
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        index.get().findViewById(R.id.btn_index_tab_nine).performClick();
        tab = (IndexNineNewFragment) index.get().getSupportFragmentManager().findFragmentByTag("index_tab_3");
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("19块9特惠");
        // The push is sent before the tab's pages have loaded, and the shown grid must end on
        // index 2 with its own eight tagged goods.
        index.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        stub.await(() -> shownGrid() != null && shownGrid().getAdapter() != null);
        assertEquals(2, tab.getViewPager().getCurrentItem());
        RecyclerView grid = shownGrid();
        assertEquals(8, grid.getAdapter().getItemCount());

        layOut(grid);
        assertEquals("19块9特惠", text(grid.getChildAt(0), R.id.tv_old_goods_title));
        View floatButton = tab.getView().findViewById(R.id.relative_float_btn);
        assertEquals(View.GONE, floatButton.getVisibility());
        // Scrolling one grid height shows the float button with a total of 8.
        grid.scrollBy(0, 300);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals("8", text(floatButton, R.id.tv_float_btn_num_total));
        tab.getView().findViewById(R.id.linear_float_btn_to_top).performClick();
        // Back to top takes effect on the next layout, after which item 0 is the first visible
        // row.
        layOut(grid);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void errorPanelShowsWithTheServerStoppedAndReloadLoadsAgain() throws Exception {
        // The server is stopped before the tab opens, so its first load fails and the error panel
        // shows.
        stub.server().stop();
        host();
        assertEquals(View.VISIBLE, tab.getErrorLayout().getVisibility());
        StubServer again = StubServer.start(0);
        try {
            // The new server gets a free port, and HOST_PROPERTY redirects the client there before
            // reload is tapped.
            System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:" + again.port());
            tab.getErrorReloadButton().performClick();
            idle();
            assertEquals(View.GONE, tab.getErrorLayout().getVisibility());
            assertNavigation("零食", "居家", "美妆", "数码");
        } finally {
            again.stop();
        }
    }
}
