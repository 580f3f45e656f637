/*
 * Robolectric tests drive the favourites fragment against the stub server, either alone in a bare
 * FragmentActivity through show or inside the index activity by tapping its collect tab. show
 * registers the token in the server's session set and saves it as the login before the fragment is
 * created, so the fragment's first load already runs signed in; a null token leaves the user
 * signed out. show and the click helper both end by idling the main looper, so loads and view
 * updates have finished before the assertions run. rows and count turn on-screen views into short
 * strings the tests compare. The last test uses real threads and polls with await instead of
 * idling.
 */
package com.privator.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.GoodsDetailActivity;
import com.privator.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The tall screen gives the list room to attach all five rows as children, which rows depends on
 * because it only reads attached rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class IndexCollectFragmentTest {
    /**
     * The rule's server decides sign-in: only tokens in its sessions set count as logged in, and
     * tests stop it or read its port to simulate outages.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The session is added and the login saved before newInstance so the fragment's first load
     * sees the user as signed in. ToastUtil is initialised first because the delete test reads the
     * toast it shows. commitNow attaches the fragment synchronously, and idle then runs the loads
     * it posted.
     */
    private IndexCollectFragment show(String token) {
        if (token != null) {
            stub.server().sessions.add(token);
            UserSessionManager.saveLogin(app, token);
        }
        ToastUtil.init(app);
        IndexCollectFragment fragment = IndexCollectFragment.newInstance("collect");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Tapping the collect button makes the index activity show that tab. The fragment is then
     * found under the tag "index_tab_4", and the cast assumes that tag holds the favourites
     * fragment.
     */
    private IndexCollectFragment collectTab(ActivityController<IndexActivity> index) {
        click(index.get().findViewById(R.id.btn_index_tab_collect));
        return (IndexCollectFragment) index.get().getSupportFragmentManager().findFragmentByTag("index_tab_4");
    }

    /**
     * Runs every task already queued on the paused main looper, including responses posted back
     * from the stub server.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the two bracket texts around the number, so "(", "5" and ")" give "(5)".
     */
    private static String count(TextView bracket1, TextView num, TextView bracket2) {
        return "" + bracket1.getText() + num.getText() + bracket2.getText();
    }

    /**
     * Reads one view per attached row. A check box becomes "visible/checked", so a shown, unticked
     * box reads "true/false" and a hidden one "false/false". Any other view is read as its text.
     * Rows the RecyclerView has not attached are missed.
     */
    private static List<String> rows(IndexCollectFragment f, int id) {
        RecyclerView list = f.getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(id);
            out.add(row instanceof CheckBox ? (row.getVisibility() == View.VISIBLE) + "/" + ((CheckBox) row).isChecked()
                    : ((TextView) row).getText().toString());
        }
        return out;
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void signedOutOpensLoginOnceAndShowsNotLoggedInPanel() {
        // With no login, opening the fragment starts the login screen at once and shows the
        // not-logged-in panel.
        IndexCollectFragment f = show(null);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, f.getNotLoginLayout().getVisibility());
        // Hiding the tab and showing it again must not start the login screen a second time.
        // getNextStartedActivity has already removed the first start, so null here means no new
        // start.
        f.setUserVisibleHint(false);
        f.setUserVisibleHint(true);
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }

    @Test
    public void signedInListsFavouritesWithCounts() {
        // The stub holds five favourites for this session. Two of them are invalid, and the counts
        // show that as "(5)" and "(2)".
        IndexCollectFragment f = show("list");
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
        assertEquals(View.GONE, f.getNotLoginLayout().getVisibility());
        assertEquals(5, f.getRecyclerView().getAdapter().getItemCount());
        assertEquals("纯棉T恤", rows(f, R.id.item_collect_title).get(0));
        assertEquals("(5)", count(f.getAllBracket1Text(), f.getAllNumText(), f.getAllBracket2Text()));
        assertEquals("(2)", count(f.getInvalidBracket1Text(), f.getInvalidNumText(), f.getInvalidBracket2Text()));
    }

    @Test
    public void manageModeSelectsInvalidOrAllAndSwitchesBack() {
        IndexCollectFragment f = show("manage");
        assertEquals("管理", f.getCollectManageText().getText().toString());
        assertEquals(View.GONE, f.getDeleteLayout().getVisibility());
        // The manage switch toggles both the label and the delete bar.
        click(f.getCollectManageLayout());
        assertEquals("完成", f.getCollectManageText().getText().toString());
        assertEquals(View.VISIBLE, f.getDeleteLayout().getVisibility());
        // Picking the invalid group ticks only the third and fifth rows, which are the two invalid
        // ones. It ticks the invalid box and leaves the all box unticked. All five boxes are shown
        // while in manage mode.
        click(f.getInvalidBaseLayout());
        assertTrue(f.getInvalidCheckBox().isChecked());
        assertFalse(f.getAllCheckBox().isChecked());
        assertEquals("[true/false, true/false, true/true, true/false, true/true]", rows(f, R.id.item_collect_check).toString());
        click(f.getAllBaseLayout());
        assertTrue(f.getAllCheckBox().isChecked());
        assertEquals("[true/true, true/true, true/true, true/true, true/true]", rows(f, R.id.item_collect_check).toString());
        // Leaving manage mode hides every check box and clears its ticked state, so the selection
        // from the previous session is gone.
        click(f.getCollectManageLayout());
        assertEquals("管理", f.getCollectManageText().getText().toString());
        assertEquals("[false/false, false/false, false/false, false/false, false/false]", rows(f, R.id.item_collect_check).toString());
    }

    @Test
    public void deleteRemovesSelectedOnTheServerOrSaysNothingIsSelected() {
        IndexCollectFragment f = show("delete");
        click(f.getCollectManageLayout());
        // With nothing ticked, delete shows a toast instead of calling the server, and all five
        // rows stay.
        click(f.getDeleteLayout());
        assertEquals("请先选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(5, f.getRecyclerView().getAdapter().getItemCount());
        // Deleting the invalid group leaves the three valid titles. The counts become 3 and 0,
        // which read "30" when joined.
        click(f.getInvalidBaseLayout());
        click(f.getDeleteLayout());
        assertEquals("[纯棉T恤, 蓝牙耳机, 跑步鞋]", rows(f, R.id.item_collect_title).toString());
        assertEquals("30", "" + f.getAllNumText().getText() + f.getInvalidNumText().getText());
        // A new fragment under the same token loads only three rows, so the delete reached the
        // server. The token "other" still has five, so deletes are kept per session.
        assertEquals(3, show("delete").getRecyclerView().getAdapter().getItemCount());
        assertEquals(5, show("other").getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void refreshWithServerDownShowsErrorAndReloadLoadsAgain() throws Exception {
        IndexCollectFragment f = show("refresh");
        // The port is saved so the restarted server listens where the fragment's client already
        // points.
        int port = stub.server().port();
        stub.server().stop();
        f.onRefresh();
        idle();
        assertEquals(View.VISIBLE, f.getErrorReloadLayout().getVisibility());
        // The new server starts with its own session set, so the token has to be added again
        // before the reload.
        StubServer restarted = StubServer.start(port);
        restarted.sessions.add("refresh");
        // click idles until the reload has been answered, so the server can be stopped before the
        // checks run.
        click(f.getErrorReloadButton());
        restarted.stop();
        assertEquals(View.GONE, f.getErrorReloadLayout().getVisibility());
        assertEquals(5, f.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheGoodsOutsideManageModeAndSelectsInIt() {
        // The login must exist before IndexActivity is built, or the tab would start the login
        // screen instead of loading.
        stub.server().sessions.add("tap");
        UserSessionManager.saveLogin(app, "tap");
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexCollectFragment f = collectTab(index);
        // Outside manage mode, tapping a row opens goods detail with that favourite's id and name
        // in the serialized bean.
        click(f.getRecyclerView().getChildAt(0));
        Intent started = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals("f1 纯棉T恤", goods.getId() + " " + goods.getGoodsName());
        // In manage mode the same tap only ticks the row. No activity is started and the first row
        // reads shown and ticked.
        click(f.getCollectManageLayout());
        click(f.getRecyclerView().getChildAt(0));
        assertNull(shadowOf(index.get()).getNextStartedActivity());
        assertEquals("true/true", rows(f, R.id.item_collect_check).get(0));
    }

    @Test
    public void backFromSignInWithTheTabShownListsFavouritesAndCounts() throws Exception {
        // Requests run on real background threads here, so the test waits with await instead of
        // idling the looper.
        stub.realThreads();
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexCollectFragment f = collectTab(index);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(index.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing and stopping the activity matches the login screen covering it. Signing in while
        // stopped and then restarting makes the shown tab reload, which await waits for.
        index.pause().stop();
        stub.server().sessions.add("back");
        UserSessionManager.saveLogin(app, "back");
        index.restart().resume();
        stub.await(() -> f.getRecyclerView().getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, f.getNotLoginLayout().getVisibility());
        assertEquals("(5)", count(f.getAllBracket1Text(), f.getAllNumText(), f.getAllBracket2Text()));
    }
}
