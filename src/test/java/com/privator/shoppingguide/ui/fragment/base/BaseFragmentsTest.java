package com.privator.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {

    public static class Tab extends BaseChildFragment {
        final List<String> calls = new ArrayList<>();

        @Override public void initPresenter() { calls.add("presenter"); }
        @Override protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("inflate");
            rootView = new FrameLayout(getContext());
        }
        @Override protected void initView() { calls.add("setup:" + (getView() != null)); }
        @Override protected void onVisible() { super.onVisible(); calls.add("visible:" + isVisibleToUser); }
        @Override protected void lazyLoad() { calls.add("load"); }
        @Override protected void onInvisible() { calls.add("invisible:" + isVisibleToUser); }
    }

    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override public void initPresenter() { calls.add("presenter"); }
        @Override protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("inflate:" + (mActivity != null) + (activity != null));
            rootView = new FrameLayout(getContext());
        }
        @Override protected void initView() { calls.add("setup"); }
        @Override protected void onFirstVisible() { calls.add("first"); }
        @Override protected void onVisible() { calls.add("visible:" + isVisibleToUser); }
        @Override protected void lazyLoad() { calls.add("load"); }
        @Override protected void onInvisible() { calls.add("invisible"); }
    }

    private FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void childFragmentCallsHooksInOrderAndFollowsShowHide() {
        Tab tab = new Tab();
        FragmentActivity a = host(tab);
        assertEquals(Arrays.asList("presenter", "inflate", "setup:true", "visible:true", "load"), tab.calls);
        assertTrue(tab.getView() instanceof FrameLayout);
        tab.calls.clear();
        a.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        a.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(Arrays.asList("invisible:false", "visible:true", "load"), tab.calls);
    }

    @Test
    public void pageReturnsRootViewAndCallsFirstVisibleOnce() {
        Page page = new Page();
        page.setUserVisibleHint(false);
        host(page);
        assertEquals(Arrays.asList("presenter", "inflate:truetrue", "setup"), page.calls);
        page.calls.clear();
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(Arrays.asList("first", "visible:true", "load", "invisible", "visible:true", "load"), page.calls);
    }
}
