/*
 * Robolectric tests for the older index tabs and screens: today news, nine-nine, the nine-nie
 * category activity, the personal tab, the cart web view and the broadcast tab, all answered by
 * the rule's server. host() attaches a fragment to a fresh bare FragmentActivity and advances the
 * main looper by 500 ms. Load failures are caused by pointing ApiClient.HOST_PROPERTY at an
 * address with no server for the first load, then back at stub.host() before a reload. Several
 * fragments expose static views and static back-key handlers, which the tests call directly.
 */
package com.privator.shoppingguide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.google.gson.JsonParser;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.nine.NineTabTest;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.GoodsSearchActivity;
import com.privator.shoppingguide.ui.activity.NineNieActivity;
import com.privator.shoppingguide.ui.activity.PersonalPageActivity;
import com.privator.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * host() replaces this activity on every call, so started() always reads intents from the most
     * recent host.
     */
    private FragmentActivity activity;

    private View host(Fragment f) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return f.getView();
    }

    private static void settle() {
        // idleFor runs the tasks whose delays fall within 500 ms, not just those due now. Delayed
        // posts such as those from scroll handling and loading therefore take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lays the grid out until it settles: showing the last cell asks for the next page. */
    private static String title(RecyclerView grid, int position) {
        // The grid is measured and laid out at a fixed 640 by 4000 px for up to five passes. The
        // holder can be null while a new page is being appended. If it is still null after five
        // passes, reading its itemView throws.
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 5 && holder == null; i++) {
            grid.requestLayout();
            grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 640, 4000);
            holder = grid.findViewHolderForAdapterPosition(position);
        }
        return ((TextView) holder.itemView.findViewById(R.id.tv_old_goods_title)).getText().toString();
    }

    /** Scrolls the grid down by dy and says whether the host's float button shows. */
    private static boolean floatShownAfterScroll(RecyclerView grid, View host, int dy) {
        // NineTabTest.layOut gives the grid a size first, so scrollBy has laid-out content to
        // move. The float button is looked up in the host's view, not in the grid.
        NineTabTest.layOut(grid);
        grid.scrollBy(0, dy);
        return host.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE;
    }

    private Intent started() {
        // Removes and returns the next started intent, or null when nothing was started, which the
        // last cart check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void todayNewsShowsHintAndCategoryPagesWithDropDown() {
        View v = host(new IndexTodayNewsFragment());
        assertEquals("大家都在搜：夏季连衣裙", ((TextView) v.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        ViewPager pager = v.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(1));
        // Page 0's fragment must already have a view here, because its list is read straight from
        // getView().
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView women = page.getView().findViewById(R.id.swipe_target);
        assertEquals("雪纺碎花连衣裙", title(women, 0));
        assertEquals(7, women.getAdapter().getItemCount());
        assertTrue(floatShownAfterScroll(women, v, 300));

        View pop = v.findViewById(R.id.layout_today_pop);
        v.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = v.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(3, grid.getAdapter().getCount());
        // Picking the third category from the drop-down grid must move the pager to page 2 and
        // close the pop-up.
        grid.performItemClick(null, 2, 2);
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());

        v.findViewById(R.id.linear_today_deploy).performClick();
        // The static back handler returns true while the pop-up is open and closes it. Once
        // nothing is left to close it returns false, so the back key is not consumed.
        assertTrue(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        settle();
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        v.findViewById(R.id.linear_title_today_search).performClick();
        assertEquals(GoodsSearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void todayNewsReloadAfterAFailedStartBringsTheTitleBack() {
        // Only the fragment's first load sees the dead address. The reload button must then bring
        // back both the pages and the search hint.
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:1");
        View v = host(new IndexTodayNewsFragment());
        System.setProperty(ApiClient.HOST_PROPERTY, stub.host());
        v.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertEquals(3, ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("大家都在搜：夏季连衣裙", ((TextView) v.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
    }

    @Test
    public void nineNineTabsShowTheirTagsGoodsAndSortAndRefresh() {
        View v = host(new IndexNineNineFragment());
        ViewPager pager = v.findViewById(R.id.viewpager);
        assertEquals("19块9特惠", pager.getAdapter().getPageTitle(1));
        NineNineListFragment first = (NineNineListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView grid = first.getView().findViewById(R.id.swipe_target);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤", title(grid, 0));

        // Switching the sort to sales must reorder the list, and title() lays the grid out again
        // before reading the first cell.
        first.getView().findViewById(R.id.rbt_order_by_sell).performClick();
        assertEquals("辣条大礼包", title(grid, 0));

        pager.setCurrentItem(1);
        settle();
        RecyclerView second = ((NineNineListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1))
                .getView().findViewById(R.id.swipe_target);
        assertEquals(4, second.getAdapter().getItemCount());
        pager.setCurrentItem(0);
        settle();
        assertTrue(floatShownAfterScroll(grid, v, 300));
        // The to-top button must bring the first item back into view. layOut runs first so that
        // the first visible position is current.
        v.findViewById(R.id.linear_float_btn_to_top).performClick();
        NineTabTest.layOut(grid);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());

        // The route now returns one item on page 1 and nothing for other pages. The item's title
        // is the request's tag followed by its sort, so the title shows which tag and sort the
        // refresh sent. With RxJava on the calling thread, onRefresh finishes before the next
        // line.
        stub.server().route("old/goods", p -> JsonParser.parseString("1".equals(p.get("page")) ? "[{title:'" + p.get("tag") + p.get("sort") + "'}]" : "[]"));
        first.onRefresh();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("9块9包邮2", title(grid, 0));
    }

    @Test
    public void nineNieActivityShowsCategoryGridAndReloadsAfterError() {
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:1");
        // The title comes from intent_title and is shown even while the load fails. intent_tag is
        // what the category request sends.
        Intent intent = new Intent().putExtra("intent_tag", "food").putExtra("intent_title", "美食");
        NineNieActivity a = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        settle();
        assertEquals("美食", ((TextView) a.findViewById(R.id.tv_nine_nie_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_error_reload).getVisibility());

        System.setProperty(ApiClient.HOST_PROPERTY, stub.host());
        a.findViewById(R.id.btn_error_reload).performClick();
        RecyclerView grid = a.findViewById(R.id.swipe_target);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.linear_error_reload).getVisibility());
        // Here the title is just the tag, so reading "food" proves that the refresh sent the
        // intent's tag.
        stub.server().route("old/goods", p -> JsonParser.parseString("1".equals(p.get("page")) ? "[{title:'" + p.get("tag") + "'}]" : "[]"));
        ((CategoryFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("food", title(grid, 0));
    }

    @Test
    public void closedHostsDropLateAnswersAndLetGoOfTheirStaticViews() throws Exception {
        // Real threads and a 200 ms delayed category answer make the answer arrive after the tab
        // is removed. await idles the looper for a second of wall time and then fails on any error
        // RxJava could not deliver.
        stub.realThreads();
        stub.server().route("old/cates", p -> {
            LockSupport.parkNanos(200_000_000L); // answers after the tab's view is gone
            return JsonParser.parseString("[]");
        });
        Fragment today = new IndexTodayNewsFragment();
        host(today);
        activity.getSupportFragmentManager().beginTransaction().remove(today).commitNow();
        long answered = System.currentTimeMillis() + 1000;
        stub.await(() -> System.currentTimeMillis() > answered);
        // After each host is removed or destroyed, its static float button accessor must return
        // null, so no static field keeps a closed host's view.
        assertNull(IndexTodayNewsFragment.getFloatBtnLayout());
        Fragment nine = new IndexNineNineFragment();
        host(nine);
        activity.getSupportFragmentManager().beginTransaction().remove(nine).commitNow();
        assertNull(IndexNineNineFragment.getFloatBtnLayout());
        Robolectric.buildActivity(NineNieActivity.class, new Intent()).setup().destroy();
        assertNull(NineNieActivity.getFloatBtnLayout());
    }

    @Test
    public void personalTabFillsItsRowsAndRunsTheirActions() throws Exception {
        // The activity is built but not set up, only to learn the cache directory. A 2048-byte
        // file is written there before the tab is hosted.
        FragmentActivity probe = Robolectric.buildActivity(FragmentActivity.class).get();
        File cached = new File(probe.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        View v = host(new IndexPersonalFragment());
        assertEquals("1.0.0", ((TextView) v.findViewById(R.id.tv_personal_version_name)).getText().toString());
        assertNotNull(((ImageView) v.findViewById(R.id.image_personal_top_logo)).getDrawable());
        TextView cache = v.findViewById(R.id.tv_personal_cache_size);
        // Sizes are compared through Formatter.formatFileSize, so the expected text follows the
        // same units and locale as the screen.
        assertEquals(Formatter.formatFileSize(activity, 2048), cache.getText().toString());

        v.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(activity, 0), cache.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.linear_personal_update).performClick();
        assertEquals("发现新版本 1.2.0", ShadowToast.getTextOfLatestToast());
        // The route now throws StubServer.Fail, so the second update check must fail and show the
        // failure string.
        stub.server().route("app/version", p -> {
            throw new StubServer.Fail(1, "busy");
        });
        v.findViewById(R.id.linear_personal_update).performClick();
        assertEquals(activity.getString(R.string.old_personal_update_failed), ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share must start a chooser whose EXTRA_INTENT is an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        v.findViewById(R.id.linear_to_myorder).performClick();
        assertEquals("com.privator.shoppingguide.page.point.MyOrderActivity", started().getComponent().getClassName());

        v.findViewById(R.id.linear_personal_about_us).performClick();
        // The started intent is used to build the page activity, which checks the title it shows
        // for the about-us code.
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, started()).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.tv_personal_page_title)).getText().toString());
    }

    @Test
    public void shopCarLoadsCartWalksBackReloadsAndHandsAppLinksOn() {
        View v = host(new IndexShopCarFragment());
        WebView web = v.findViewById(R.id.webview_shop_car);
        assertEquals("http://h5.m.taobao.com/mlapp/cart.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView records no history on its own, so both entries are pushed by hand.
        // The back handler must go back once and then return false at the first entry.
        shadowOf(web).pushEntryToHistory("http://h5.m.taobao.com/mlapp/cart.html");
        web.loadUrl("http://h5.m.taobao.com/item.html");
        shadowOf(web).pushEntryToHistory("http://h5.m.taobao.com/item.html");
        assertTrue(IndexShopCarFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        assertEquals("http://h5.m.taobao.com/mlapp/cart.html", web.getUrl());
        assertFalse(IndexShopCarFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        // With no active network, a finished page load followed by a tap on the top bar keeps the
        // bar visible with the no-network text.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        v.findViewById(R.id.linear_shop_car_top_load_base).performClick();
        settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.linear_shop_car_top_load_base).getVisibility());
        assertEquals("网络不给力，点击重新加载", ((TextView) v.findViewById(R.id.tv_fix)).getText().toString());
        v.findViewById(R.id.linear_shop_car_top_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // Once this package is installed, a link with its scheme must be consumed and opened as
        // ACTION_VIEW with the same Uri. The second link is consumed as well but starts no
        // activity.
        PackageInfo tmall = new PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        shadowOf(activity.getPackageManager()).installPackage(tmall);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tmall://page/item?id=1"));
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("tmall://page/item?id=1"), open.getData());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "taobao://item?id=1"));
        assertNull(started());
    }

    @Test
    public void broadcastShowsProgressAt48() {
        View v = host(new IndexBroadcastFragment());
        // The broadcast tab's progress bar must read 48.
        assertEquals(48, ((ProgressBar) v.findViewById(R.id.bar_ProgressBar)).getProgress());
    }
}
