/*
 * Robolectric tests of the order screens: MyOrderActivity with one MyOrderListFragment per tab,
 * the device-stored list fragment, and MyOrderSearchActivity, all answered by the rule's server.
 * The helpers walk the view tree to collect shown texts or to find a TextView by its text. They
 * also pick a page by tab name from the fragment manager and count a list's adapter items. Most
 * tests keep RxJava on the calling thread and drain the main looper. One test switches to real
 * threads to check what happens when a tab's answer comes back after the tab was left.
 */
package com.privator.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import com.google.gson.JsonParser;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tree is walked depth-first in child order. Only TextViews whose isShown is true are
     * collected, which means the view and every ancestor are visible. Texts are appended to out,
     * and the same list is returned.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string, or null if
     * there is none. contentEquals compares against the CharSequence directly, so styled text
     * matches as well.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private MyOrderActivity openOrders() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Every fragment in the manager is cast to MyOrderListFragment while searching. An
     * AssertionError naming the tab is thrown when no page has that tab name.
     */
    private static MyOrderListFragment page(MyOrderActivity a, String tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.equals(((MyOrderListFragment) f).getTabName())) return (MyOrderListFragment) f;
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * Returns -1 when the list has no adapter yet, which keeps "never loaded" apart from an empty
     * list with 0 items.
     */
    private static int shown(OrderListView page) {
        return page.getRecyclerView().getAdapter() == null ? -1 : page.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void ordersShowTabsAndEachTabsOrders() {
        MyOrderActivity a = openOrders();
        List<String> seen = texts(a.getWindow().getDecorView(), new ArrayList<>());
        // seen.toString() is the failure message, so a failure prints every shown text that was
        // collected.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("我的订单", "全部", "已付款", "已结算", "已失效")));
        assertEquals(6, shown(page(a, "全部")));
        assertTrue(seen.contains("订单号：20261201001"));

        // The tab is clicked by its title inside the indicator. idle lets the pager move and that
        // page load, and this tab is expected at pager index 1.
        find(a.getMagicIndicator(), "已付款").performClick();
        idle();
        assertEquals(1, a.getViewPager().getCurrentItem());
        assertEquals(3, shown(page(a, "已付款")));

        a.findViewById(R.id.linear_left_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTabLeftBeforeItsAnswerDropsItAndTheShownTabListsItsOrders() throws Exception {
        // From here on, io work runs on RxJava's io threads and answers are posted to the main
        // looper. Errors RxJava cannot deliver are collected, and await fails if there are any.
        stub.realThreads();
        // Each status gets a one-item list whose orderNo is the status itself. Only the request
        // with status "0" is held back 300 ms before it answers.
        stub.server().route("order/list", p -> {
            if ("0".equals(p.get("status"))) {
                LockSupport.parkNanos(300_000_000L); // the first tab answers after its view is gone
            }
            return JsonParser.parseString("[{orderNo:'" + p.get("status") + "'}]");
        });
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The tabs are built only after the tab list arrives on the main looper, so the test waits
        // for the last tab's title to appear.
        stub.await(() -> find(a.getMagicIndicator(), "已失效") != null);
        find(a.getMagicIndicator(), "已失效").performClick();
        stub.await(() -> shown(page(a, "已失效")) == 1);
        // The 400 ms sleep outlasts the 300 ms hold, so the held answer has arrived by now.
        // await(() -> true) idles once more and checks for undelivered errors. The pager must
        // still be on tab 3.
        Thread.sleep(400);
        stub.await(() -> true);
        assertEquals(3, a.getViewPager().getCurrentItem());
    }

    @Test
    public void remindBarShowsTextAndCloses() {
        MyOrderActivity a = openOrders();
        assertEquals(View.VISIBLE, a.getRemindLayout().getVisibility());
        assertTrue(a.getRemindText().getText().toString().startsWith("付款后订单"));
        a.getRemindCloseLayout().performClick();
        assertEquals(View.GONE, a.getRemindLayout().getVisibility());
    }

    @Test
    public void refreshFailsWithServerStoppedAndReloadLoadsAgain() throws Exception {
        MyOrderActivity a = openOrders();
        MyOrderListFragment page = page(a, "全部");
        int port = stub.server().port();
        // With the server stopped, the manual refresh must fail, show the error layout and clear
        // the spinner.
        stub.server().stop();
        page.getRefreshLayout().setRefreshing(true);
        idle();
        assertEquals(View.VISIBLE, page.getErrorLayout().getVisibility());
        assertFalse(page.getRefreshLayout().isRefreshing());

        // The second server is started on the same port because the host property still points
        // there. It is stopped in finally because the rule only stops the first server.
        StubServer again = StubServer.start(port);
        try {
            page.getRetryButton().performClick();
            idle();
            assertEquals(View.GONE, page.getErrorLayout().getVisibility());
            assertEquals(6, shown(page));
        } finally {
            again.stop();
        }
    }

    @Test
    public void localPageListsOrdersKeptOnDevice() {
        MyOrderActivity a = openOrders();
        MyOrderListFragment served = page(a, "全部");
        // The server is stopped before the local fragment is built, so its 6 orders must come from
        // device storage and not from the network.
        stub.server().stop();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyOrderListLocalFragment local = MyOrderListLocalFragment.newInstance(served.getTabBean(), 0, "test");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        idle();
        assertEquals(6, shown(local));
        assertEquals(View.GONE, local.getErrorLayout().getVisibility());
    }

    @Test
    public void searchShowsStatusRefusesEmptyAndSaysNoneFound() {
        MyOrderActivity a = openOrders();
        a.getRightBtn().performClick();
        assertEquals(MyOrderSearchActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MyOrderSearchActivity s = Robolectric.buildActivity(MyOrderSearchActivity.class).setup().get();
        assertTrue(texts(s.getWindow().getDecorView(), new ArrayList<>()).contains("订单查询"));
        // With the input empty, search only shows a toast.
        s.getSearchButtonLayout().performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());

        // A known order number must open a dialog that shows its status, and the loading view must
        // be hidden afterwards. An unknown number such as "123" must produce the "not found"
        // dialog instead.
        s.getSearchInput().setText("20261202002");
        s.getSearchButtonLayout().performClick();
        idle();
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(found).getMessage().toString().contains("订单状态：已结算"));
        assertEquals(View.GONE, s.getLoadingView().getVisibility());

        s.getSearchInput().setText("123");
        s.getSearchButtonLayout().performClick();
        idle();
        assertEquals("未查询到该订单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
