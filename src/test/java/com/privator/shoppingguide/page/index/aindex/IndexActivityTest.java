/*
 * Drives IndexActivity, the six-tab main screen, under Robolectric with server answers from
 * StubServerRule. The helpers share one controller and activity: start builds the activity and
 * click taps a view, and both then advance the main looper by one second so that posted work runs
 * before any assertion. tab finds a fragment by the tag index_tab_ plus its position, which
 * matches the order of BUTTONS. The tests cover tab switching, back handling, late answers after
 * destruction, sign-in, push intents and recreation.
 */
package com.privator.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonParser;
import com.privator.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.privator.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.privator.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.privator.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.privator.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.privator.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.page.personal.msg.MessageActivity;
import com.privator.shoppingguide.page.point.SignInActivity;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.util.common.LoginChecker;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * The button ids are listed in tab order, and position i here is the i in the tag index_tab_i
     * that tab uses.
     */
    private static final int[] BUTTONS = {R.id.btn_index_tab_home, R.id.btn_index_tab_category,
            R.id.btn_index_tab_ddq, R.id.btn_index_tab_nine, R.id.btn_index_tab_collect,
            R.id.btn_index_tab_personal};

    @Rule
    public StubServerRule stub = new StubServerRule();
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // idleFor is used instead of idle so that delayed messages due within one second also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Fragment tab(int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + index);
    }

    private String started() {
        // Each call takes the next queued start intent off the queue, so repeated calls read the
        // starts in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnHomeWithDataFromTheStandIn() {
        start();
        assertTrue(activity.findViewById(R.id.btn_index_tab_home).isSelected());
        assertEquals("防晒霜", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void eachButtonShowsItsTabHidesTheOthersAndTheTabLoads() {
        start();
        // The loop begins at 1 because home is already shown after start; j only goes up to i,
        // which covers the tabs opened so far.
        for (int i = 1; i < BUTTONS.length; i++) {
            click(BUTTONS[i]);
            for (int j = 0; j <= i; j++) {
                assertEquals("tab " + j + " after button " + i, j != i, tab(j).isHidden());
                assertEquals(j == i, activity.findViewById(BUTTONS[j]).isSelected());
            }
        }
        assertNotNull(((ViewPager) tab(1).getView().findViewById(R.id.vertical_viewpager_category_level1)).getAdapter());
        assertNotNull(((ViewPager) tab(2).getView().findViewById(R.id.viewpager)).getAdapter());
        assertNotNull(((ViewPager) tab(3).getView().findViewById(R.id.viewpager)).getAdapter());
        // The first start queued during the loop is the login screen, because the favourites
        // button is tapped while signed out.
        assertEquals(UserLoginActivity.class.getName(), started());
        // tab(5) is the personal centre fragment, and its tools grid holds three entries from the
        // server answer.
        assertEquals(3, ((IndexPersonalCenterFragment) tab(5)).getToolsGrid().getCount());
    }

    @Test
    public void backClosesTheHomeCategoryPopFirstThenFinishes() {
        start();
        click(R.id.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the category pop is open, onKeyDown consumes back and only closes the pop, so the
        // activity keeps running; the next back press finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.index_home_category_pop_base).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertTrue(IndexDdqNewFragment.isBackKey(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void destroyedActivitiesDropLateAnswersAndAreNotHeldByStaticViews() throws Exception {
        stub.realThreads();
        // These are the routes for the ddq tab, the nine tab and the gather list that is opened
        // separately below.
        for (String route : new String[]{"ddq/rounds", "nine/index", "nine/gather"}) {
            stub.server().route(route, p -> {
                LockSupport.parkNanos(200_000_000L); // answers after the page's view is gone
                return JsonParser.parseString("{}");
            });
        }
        start();
        click(R.id.btn_index_tab_ddq);
        click(R.id.btn_index_tab_nine);
        // The activity is destroyed before the delayed answers arrive, so the pages must ignore
        // replies meant for views that no longer exist.
        controller.pause().stop().destroy();
        Robolectric.buildActivity(NineGatherGoodsListActivity.class).setup().pause().stop().destroy();
        // This waits until 1.5 s have passed, well after the 200 ms replies, so any late callback
        // has had time to run.
        long answered = System.currentTimeMillis() + 1500;
        stub.await(() -> System.currentTimeMillis() > answered);
        // The static view and presenter fields must be cleared on destroy, or they would keep the
        // destroyed activity reachable.
        assertNull(IndexHomeNewFragment.getFloatBtnLayout());
        assertNull(IndexHomeNewFragment.presenter);
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void signingInListsFavouritesAndOpensHomeScreens() {
        start();
        click(R.id.btn_index_tab_collect);
        assertEquals(UserLoginActivity.class.getName(), started());
        // The login activity is built here by hand, because Robolectric does not launch started
        // intents itself; tapping its login button signs in and finishes it.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_user_login).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertTrue(LoginChecker.isLogin(activity));
        click(R.id.btn_index_tab_home);
        // Switching away and back lets the favourites tab show the signed-in list of five items.
        click(R.id.btn_index_tab_collect);
        assertEquals(5, ((IndexCollectFragment) tab(4)).getRecyclerView().getAdapter().getItemCount());
        click(R.id.btn_index_tab_home);
        click(R.id.relative_index_home_sign_base);
        assertEquals(SignInActivity.class.getName(), started());
        click(R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), started());
    }

    @Test
    public void pushIntentReachesTheHomeTab() {
        start();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(6);
        bean.setUrl("http://m.example/push/6.html");
        // newIntent delivers a push extra of type 6 while the activity is running; the home tab
        // must then open its URL, which appears as the data of the next started activity.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idle();
        assertEquals("http://m.example/push/6.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreationKeepsEachTabOnceAndTheShownTab() throws Exception {
        stub.realThreads();
        start();
        click(R.id.btn_index_tab_nine);
        // recreate rebuilds the activity from saved state, so activity has to be read again from
        // the controller.
        controller.recreate();
        activity = controller.get();
        stub.await(() -> ((ViewPager) tab(3).getView().findViewById(R.id.viewpager)).getAdapter() != null);
        // Only the home tab and the nine tab exist, and both come back from saved state; adding
        // either one a second time would raise this count.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(tab(3).isHidden());
        assertTrue(tab(0).isHidden());
        assertTrue(activity.findViewById(R.id.btn_index_tab_nine).isSelected());
        assertFalse(activity.findViewById(R.id.btn_index_tab_home).isSelected());
        // Showing home after recreation reuses the restored fragment, so the count stays at two.
        click(R.id.btn_index_tab_home);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(tab(0).isHidden());
    }
}
