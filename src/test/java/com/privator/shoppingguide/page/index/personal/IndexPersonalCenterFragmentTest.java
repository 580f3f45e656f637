/*
 * Robolectric tests for the personal-center fragment, run against the server that StubServerRule
 * starts. Most tests host the fragment alone in a bare FragmentActivity through show(). The last
 * test reaches it through IndexActivity's personal tab, so that tab switching can be checked too.
 * Signed-in cases register a session id on the server and save it on the device before the
 * fragment is created. Click checks read the next activity the host was asked to start. The main
 * looper is drained after each step that posts work.
 */
package com.privator.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.privator.shoppingguide.page.point.MyOrderActivity;
import com.privator.shoppingguide.page.point.SignInActivity;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.PersonalPageActivity;
import com.privator.shoppingguide.util.common.LoginChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * The Robolectric application, shared by UserSessionManager.saveLogin and LoginChecker.isLogin
     * so both see the same stored login.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commitNow attaches the fragment synchronously, so its views exist on return. The idle that
     * follows lets posted work and loaded data settle before any assertion reads the views.
     */
    private IndexPersonalCenterFragment show() {
        IndexPersonalCenterFragment fragment = IndexPersonalCenterFragment.newInstance("personal");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * The main looper is paused in these tests, so posted callbacks run only when this drains the
     * tasks that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks exactly one
     * launch. If the click started nothing, the chained getComponent call throws.
     */
    private static String started(IndexPersonalCenterFragment f, View clicked) {
        clicked.performClick();
        return shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedInShowsUserPointsBannerAndGrids() {
        // The session is registered on the server and saved on the device before show(), so the
        // fragment's first load already runs as this signed-in user.
        stub.server().sessions.add("me");
        UserSessionManager.saveLogin(app, "me");
        IndexPersonalCenterFragment f = show();
        assertEquals("林小雨", text(f.getLoginRegisterText()));
        // A shadow drawable reports -1 when it was not created from a resource id, so this checks
        // that the avatar was not set from a bundled resource.
        assertEquals(-1, shadowOf(f.getUserLogoImage().getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, f.getSignInLayout().getVisibility());
        assertEquals(View.GONE, f.getNotSignRemindLayout().getVisibility());
        assertEquals("已连续签到3天", text(f.getSignRemindText()));
        assertEquals("1280", text(f.getPointNumText()));
        assertEquals("本月 ¥36.50", text(f.getEstimateThisMonthText()));
        assertEquals("上月 ¥120.80", text(f.getEstimateLastMonthText()));
        assertEquals(View.VISIBLE, f.getConfigActLayout().getVisibility());
        // The three grid sizes are joined into one string, so a single failure message shows all
        // of them at once.
        assertEquals("2 1 3", f.getTkToolsGrid().getCount() + " " + f.getActivityGrid().getCount() + " " + f.getToolsGrid().getCount());
    }

    @Test
    public void signedOutShowsLoginTextThatOpensSignInWhichRecordsTheSession() {
        // No session is saved here, so the fragment takes its signed-out path.
        IndexPersonalCenterFragment f = show();
        assertEquals("登录/注册", text(f.getLoginRegisterText()));
        assertEquals(View.GONE, f.getPointInfoLayout().getVisibility());
        assertEquals(3, f.getToolsGrid().getCount());
        assertEquals(UserLoginActivity.class.getName(), started(f, f.getLoginRegisterText()));

        // Robolectric does not launch the started intent, so the login screen is built separately.
        // Its login button must then finish the screen and leave a recorded login.
        ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class).setup();
        login.get().findViewById(R.id.btn_user_login).performClick();
        idle();
        assertTrue(login.get().isFinishing());
        assertTrue(LoginChecker.isLogin(app));
    }

    @Test
    public void settingsAndMyOrdersOpenTheirScreens() {
        IndexPersonalCenterFragment f = show();
        // The settings row is read through a field rather than a getter, so the field must stay
        // visible to this package.
        assertEquals(UserSettingNewActivity.class.getName(), started(f, f.linear_personal_to_setting));
        assertEquals(MyOrderActivity.class.getName(), started(f, f.getMyOrderLayout()));
    }

    @Test
    public void scrollingFadesTitleBarInAndOut() {
        IndexPersonalCenterFragment f = show();
        // The fade distance is 150 dp converted to pixels. At density 1.0 that is 150 px, so
        // scrolling 75 px should give alpha 0.5, scrolling 150 px should give 1, and scrolling
        // back to 0 should give 0.
        float fade = 150 * app.getResources().getDisplayMetrics().density;
        assertEquals(0f, f.linear_personal_title_base.getAlpha(), 0.01f);
        f.scrollPersonal.scrollTo(0, (int) (fade / 2));
        assertEquals(0.5f, f.linear_personal_title_base.getAlpha(), 0.01f);
        f.scrollPersonal.scrollTo(0, (int) fade);
        assertEquals(1f, f.linear_personal_title_base.getAlpha(), 0.01f);
        f.scrollPersonal.scrollTo(0, 0);
        assertEquals(0f, f.linear_personal_title_base.getAlpha(), 0.01f);
    }

    @Test
    public void favouritesFootprintsAndSignInRowsOpenTheirScreens() {
        stub.server().sessions.add("rows");
        UserSessionManager.saveLogin(app, "rows");
        // The full IndexActivity is built so that the collect row's tab switch can be observed.
        // The fragment is looked up under the tag "index_tab_5" after the personal tab is tapped.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.btn_index_tab_personal).performClick();
        idle();
        IndexPersonalCenterFragment f = (IndexPersonalCenterFragment) index.getSupportFragmentManager().findFragmentByTag("index_tab_5");
        assertEquals(SignInActivity.class.getName(), started(f, f.getSignBaseLayout()));
        f.getFootprintLayout().performClick();
        Intent footprints = shadowOf(index).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), footprints.getComponent().getClassName());
        // The footprints row must pass the code 20005 in EXTRA_CODE. A missing extra reads as the
        // default 0 and fails the check.
        assertEquals(20005, footprints.getIntExtra(PersonalPageActivity.EXTRA_CODE, 0));
        // The collect row starts no activity. Instead it switches IndexActivity to its collect
        // tab, which selects that tab's button and hides this fragment.
        f.getCollectLayout().performClick();
        idle();
        assertTrue(index.findViewById(R.id.btn_index_tab_collect).isSelected());
        assertTrue(f.isHidden());
    }
}
