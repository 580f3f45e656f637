/*
 * Tests IndexCategoryPro2Fg on its own inside a plain FragmentActivity. open adds the fragment
 * with commitNow and idles the main looper so the first load can finish. tabs returns the group
 * that holds the level-1 tab views, which stay in step with the vertical level-2 pager. Some tests
 * replace the Rx io scheduler with a TestScheduler to hold the request back, others point
 * ApiClient at an unreachable host, and several read static fields of the fragment.
 */
package com.privator.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.privator.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.privator.shoppingguide.testutil.StubServerRule;
import com.privator.shoppingguide.ui.activity.GoodsSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private FragmentActivity host;
    private IndexCategoryPro2Fg tab;

    private View open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = IndexCategoryPro2Fg.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getView();
    }

    private static ViewGroup tabs(View root) {
        // The tab layout wraps its tabs in one inner group, so each child of that first child is
        // one tab.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSkeletonThenCategoriesAndTheirLevel2Pages() {
        TestScheduler io = new TestScheduler();
        // With the io scheduler frozen, the request waits until triggerActions runs, so the
        // loading state can be checked.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        View root = open();
        View base = tab.linearCategoryBase;
        // the skeleton stands in the container's place while the request runs
        assertNull(base.getParent());
        assertEquals(View.INVISIBLE, base.getVisibility());
        // Runs the pending io work; idling the main looper afterwards delivers the result on the
        // main thread.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, base.getVisibility());
        // Four categories in the server answer give four tabs, and the first tab shows the first
        // category's name.
        assertEquals(4, tabs(root).getChildCount());
        assertEquals("女装", text(tabs(root).getChildAt(0), R.id.tv_category_tab_name));
        // The tab column weight is 0.30 here; in a later test, text-only categories get 0.25.
        assertEquals(0.30f, ((LinearLayout.LayoutParams) root.findViewById(R.id.tab_layout_category_level1).getLayoutParams()).weight, 0.001);
        RecyclerView page = root.findViewById(R.id.vertical_viewpager_category_level1).findViewById(R.id.recycler_category_level2);
        assertEquals(4, page.getAdapter().getItemCount());
        assertEquals("女装", text((View) page.getParent(), R.id.tv_category_level2_title));
    }

    @Test
    public void closingThePageDropsItsRequestAndStaticViews() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        AtomicInteger asked = new AtomicInteger();
        // The route counts each request it receives, so a count of zero shows that the removed
        // fragment's request never ran.
        stub.server().route("list/cates", p -> JsonParser.parseString("{status:" + asked.incrementAndGet() + "}"));
        open();
        // The fragment is removed while its request is still queued on the frozen scheduler, so
        // the request has to be disposed before triggerActions runs.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        io.triggerActions();
        assertEquals(0, asked.get());
        // The static fields are cleared on removal, so the host and its views are not held after
        // the fragment is gone.
        assertNull(IndexCategoryPro2Fg.activity);
        assertNull(IndexCategoryPro2Fg.categoryAdapter);
        assertNull(IndexCategoryPro2Fg.tabLayout);
        assertNull(IndexCategoryPro2Fg.viewPager);
    }

    @Test
    public void tabAndPagerFollowEachOther() {
        View root = open();
        ViewPager pager = root.findViewById(R.id.vertical_viewpager_category_level1);
        // Tapping tab 2 moves the pager, and moving the pager to 3 checks tab 3 and unchecks tab
        // 2, so the link works in both directions.
        tabs(root).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((Checkable) tabs(root).getChildAt(3)).isChecked());
        assertFalse(((Checkable) tabs(root).getChildAt(2)).isChecked());
    }

    @Test
    public void searchBarShowsAssignedHotWordAndOpensSearch() {
        // Two of the three words carry assign, and the search bar must show the second of them.
        List<Goods_Search_Hot_New> words = new Gson().fromJson("[{name:'T恤',assign:1},{name:'防晒衣',assign:1},{name:'凉鞋'}]",
                new TypeToken<List<Goods_Search_Hot_New>>() { }.getType());
        // The list is set before open because the fragment reads it while building its view.
        IndexHomePresenter.hotSearchList = words;
        View root = open();
        assertEquals("防晒衣", text(root, R.id.tv_search_keyword));
        root.findViewById(R.id.linear_title_search_bac).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("防晒衣", started.getStringExtra(GoodsSearchActivity.EXTRA_KEYWORD));

        IndexHomePresenter.hotSearchList = new ArrayList<>();
        // With an empty list, the search bar falls back to its default text.
        assertEquals("搜索", text(open(), R.id.tv_search_keyword));
    }

    @Test
    public void errorPanelWhenServerIsDownAndReloadLoadsAgain() {
        // Nothing answers on port 1 of localhost, so the first load fails and the error panel
        // shows.
        System.setProperty(ApiClient.HOST_PROPERTY, "http://127.0.0.1:1");
        View root = open();
        View error = root.findViewById(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The rule's host is restored before the reload, so the retry reaches the answering
        // server.
        System.setProperty(ApiClient.HOST_PROPERTY, stub.host());
        root.findViewById(R.id.btn_net_error_reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(4, tabs(root).getChildCount());
    }

    @Test
    public void textOnlyCategoriesGetTheNarrowTabColumn() {
        open();
        // Neither category has an image, one because the field is missing and one because it is
        // empty, so the tab column narrows to 0.25 and the tab count drops to 2.
        IndexCategoryPro2Fg.setCategories(new Gson().fromJson("[{name:'男装'},{name:'数码',image:''}]",
                new TypeToken<List<CategoryLevel1>>() { }.getType()));
        View root = host.findViewById(R.id.linear_category_base);
        assertEquals(0.25f, ((LinearLayout.LayoutParams) root.findViewById(R.id.tab_layout_category_level1).getLayoutParams()).weight, 0.001);
        assertEquals(2, tabs(root).getChildCount());
    }

    @Test
    public void level2ItemOpensSearchForItsName() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.btn_index_tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = index.findViewById(R.id.vertical_viewpager_category_level1).findViewById(R.id.recycler_category_level2);
        // Child 1 of the level-2 list is tapped; the search intent carries its name as the keyword
        // and a route made of a fixed prefix, a slash and that name.
        page.getChildAt(1).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("T恤", started.getStringExtra(GoodsSearchActivity.EXTRA_KEYWORD));
        assertEquals("超级分类/T恤", started.getStringExtra(GoodsSearchActivity.EXTRA_ROUTE));
    }
}
