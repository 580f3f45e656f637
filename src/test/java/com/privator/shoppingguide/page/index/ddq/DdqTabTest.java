/*
 * Tests the ddq tab, IndexDdqNewFragment, which shows a bar of time rounds above a ViewPager
 * holding one goods list per round; the older IndexDdqFragment is also checked. host places a
 * fragment in a bare FragmentActivity and idles the looper. page goes through the pager adapter at
 * the current item, and list finds that page's RecyclerView, so both follow whichever round is
 * selected. The tests cover round selection, late answers, empty and error panels, the pull
 * gesture on the app bar and the floating counter.
 */
package com.privator.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonParser;

import java.util.concurrent.locks.LockSupport;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private FragmentActivity activity;
    private IndexDdqNewFragment tab;

    /**
     * The method is generic so callers get back the fragment type they passed in; each call
     * replaces activity with a new host.
     */
    private <T extends Fragment> T host(T fragment) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page() {
        // Asks the adapter for the item at the current position, so after selectRound this reads
        // the page of the newly selected round.
        return ((Fragment) tab.getViewPager().getAdapter()
                .instantiateItem(tab.getViewPager(), tab.getViewPager().getCurrentItem())).getView();
    }

    private RecyclerView list() {
        return page().findViewById(R.id.swipe_target);
    }

    private static String title(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.tv_ddq_goods_title)).getText().toString();
    }

    private void selectRound(int index) {
        // Round bar children are tapped by position, and the tap moves the pager to that round.
        tab.getRecyclerIndicator().getChildAt(index).performClick();
        idle();
    }

    @Test
    public void tabBarShowsRoundsAndSelectsTheRunningRound() {
        tab = host(IndexDdqNewFragment.newInstance("ddq"));
        RecyclerView bar = tab.getRecyclerIndicator();
        assertEquals(5, bar.getChildCount());
        String[] shows = {"08:00", "10:00", "12:00", "15:00", "20:00"};
        for (int i = 0; i < shows.length; i++) {
            assertEquals(shows[i], ((TextView) bar.getChildAt(i)).getText().toString());
            // Only index 2 is selected, and the pager starts on that same round, as the next
            // assertions check.
            assertEquals(i == 2, bar.getChildAt(i).isSelected());
        }
        assertEquals(5, tab.getViewPager().getAdapter().getCount());
        assertEquals(2, tab.getViewPager().getCurrentItem());
    }

    @Test
    public void tabOpenedFromTheIndexDropsTheLeftPagesLateAnswerAndListsTheRunningRound() throws Exception {
        stub.realThreads();
        // Every round except 08:00 answers half a second late, and each title echoes its round, so
        // the test can see which answer reached the list.
        stub.server().route("ddq/goods", p -> {
            if (!"08:00".equals(p.get("round"))) {
                LockSupport.parkNanos(500_000_000L); // the running round answers after page 0's (destroyed) view
            }
            return JsonParser.parseString("{list:[{title:'" + p.get("round") + "'}]}");
        });
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.btn_index_tab_ddq).performClick();
        tab = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        // Polls until the pager has an adapter and the current list holds items.
        stub.await(() -> tab.getViewPager().getAdapter() != null && list().getAdapter().getItemCount() > 0);
        assertEquals(2, tab.getViewPager().getCurrentItem());
        // The shown list carries the 12:00 title, so the answer for a different page did not take
        // its place.
        assertEquals("12:00", title(list(), 0));
        assertEquals(View.GONE, page().findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void roundPagesListTheirGoodsAndAnEmptyRoundShowsTheEmptyPanel() {
        tab = host(IndexDdqNewFragment.newInstance("ddq"));
        assertEquals(21, list().getAdapter().getItemCount()); // 20 goods and the footer
        assertEquals("笔记本", title(list(), 0));

        selectRound(1);
        assertEquals(1, tab.getViewPager().getCurrentItem());
        assertTrue(tab.getRecyclerIndicator().getChildAt(1).isSelected());
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("手机壳", title(list(), 0));
        assertEquals(View.GONE, page().findViewById(R.id.relative_empty_base).getVisibility());

        selectRound(4);
        // Round 4 returns no goods, so the list has zero items, not even the footer, and the empty
        // panel shows.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page().findViewById(R.id.relative_empty_base).getVisibility());
    }

    /**
     * Builds a downward drag that starts at y 100, passes 140, reaches toY and releases, then
     * idles so the work it triggers can run.
     */
    public static void drag(View v, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 140, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        idle();
    }

    @Test
    public void pullOnACollapsedAppBarExpandsItAndAPullOnTheExpandedOneReloadsTheRound() {
        tab = host(IndexDdqNewFragment.newInstance("ddq"));
        stub.server().route("ddq/goods", p -> JsonParser.parseString("{list:[{title:'" + p.get("round") + " new'}]}"));
        // Collapses the app bar without animation, so verticalOffset is already negative before
        // the drag.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        idle();
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
        SwipeToLoadLayout swipe = page().findViewById(R.id.swipeToLoadLayout);
        // The first pull only expands the collapsed bar; the list keeps its 21 items.
        drag(swipe, 500);
        assertEquals(0, IndexDdqNewFragment.verticalOffset);
        assertEquals(21, list().getAdapter().getItemCount());

        drag(swipe, 500);
        // With the bar expanded, the same pull refreshes the round: one new goods item plus the
        // footer gives 2.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("12:00 new", title(list(), 0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void floatCounterShowsPositionOfTotalAndToTopScrollsUp() {
        tab = host(IndexDdqNewFragment.newInstance("ddq"));
        View floatBtn = IndexDdqNewFragment.getFloatBtnLayout();
        assertEquals(View.GONE, floatBtn.getVisibility());
        // Scrolling deep shows the counter; its current value is the last visible position plus
        // one, and the total is the 20 goods without the footer.
        list().scrollToPosition(15);
        idle();
        LinearLayoutManager lm = (LinearLayoutManager) list().getLayoutManager();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals(String.valueOf(lm.findLastVisibleItemPosition() + 1),
                ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("20", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        // The to-top button scrolls back to position 0, which hides the counter again.
        IndexDdqNewFragment.getLinearFloatBtnToTop().performClick();
        idle();
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void errorPanelsShowWithTheServerStoppedAndReloadLoadsAgain() throws Exception {
        // The rule's server is stopped before the tab is hosted, so the first request fails.
        stub.server().stop();
        tab = host(IndexDdqNewFragment.newInstance("ddq"));
        assertEquals(View.VISIBLE, tab.getErrorLayout().getVisibility());
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());

        // A second server starts on port 0 and reports the port it got, and the host property is
        // pointed there so that reloads reach it.
        StubServer again = StubServer.start(0);
        try {
            System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:" + again.port());
            tab.getErrorReloadButton().performClick();
            idle();
            assertEquals(View.GONE, tab.getErrorLayout().getVisibility());
            assertEquals(5, tab.getRecyclerIndicator().getChildCount());

            again.stop();
            selectRound(3); // a round page first shown while the server is down
            assertEquals(View.VISIBLE, page().findViewById(R.id.linear_net_error_reload).getVisibility());
            // Reassigning again means the finally block always stops the most recently started
            // server.
            again = StubServer.start(0);
            System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:" + again.port());
            page().findViewById(R.id.btn_net_error_reload).performClick();
            idle();
            assertEquals(View.GONE, page().findViewById(R.id.linear_net_error_reload).getVisibility());
            assertEquals(4, list().getAdapter().getItemCount());
        } finally {
            again.stop();
        }
    }

    @Test
    public void oldDdqPageShowsItsTitleRowsAndAList() {
        // For the older fragment, only the first text child of each of its two title rows and the
        // linear layout of its list are checked.
        IndexDdqFragment old = host(new IndexDdqFragment());
        View root = old.getView();
        assertEquals("昨日场次", ((TextView) ((ViewGroup) root.findViewById(R.id.linear_title_ddq_to_ytd))
                .getChildAt(0)).getText().toString());
        assertEquals("明日场次", ((TextView) ((ViewGroup) root.findViewById(R.id.linear_title_ddq_to_tmr))
                .getChildAt(0)).getText().toString());
        assertTrue(((RecyclerView) root.findViewById(R.id.swipe_target)).getLayoutManager() instanceof LinearLayoutManager);
    }
}
