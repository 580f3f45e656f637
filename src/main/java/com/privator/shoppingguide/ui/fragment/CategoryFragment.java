/*
 * Shows one category's goods as a two-column grid inside a pull-to-refresh layout, and leaves
 * fetching and paging to a CategoryPresenter. The fragment acts as the presenter's view: the
 * presenter reaches the recycler, layout manager, refresh layout, error views, category tag and
 * floating buttons through the getters here. Loading is deferred: lazyLoad does nothing until the
 * inherited flags say the fragment is both visible and prepared, and initView sets the prepared
 * flag once the grid is configured. A pull gesture goes to onRefresh, which asks the presenter to
 * refresh.
 */
package com.privator.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.presenter.fragment.CategoryPresenterImpl;
import com.privator.shoppingguide.presenter.fragment.contract.CategoryPresenter;
import com.privator.shoppingguide.ui.activity.NineNieActivity;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.privator.shoppingguide.ui.fragment.view.CategoryView;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 分类界面分类商品列表
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Two-span grid created in initView. getLayoutManager returns null before that, and lazyLoad
     * reads its first visible position.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Starts as an empty string and is replaced only by a non-empty argument, so getCategoryTag
     * never returns null.
     */
    private String categoryTag = "";

    /**
     * Created in initPresenter. lazyLoad and onRefresh dereference it, so initPresenter has to run
     * before either.
     */
    private CategoryPresenter presenter;

    /**
     * Builds the fragment with its tag in the arguments bundle under "categoryTag". The bundle is
     * kept across fragment recreation, and inflateView reads the tag back from it.
     */
    public static CategoryFragment newInstance(String categoryTag) {

        Bundle args = new Bundle();
        args.putString("categoryTag", categoryTag);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both inherited flags must be true, so a fragment that is prepared but off screen, or
        // visible before initView, loads nothing here.
        if (isVisibleToUser && isPrepared) {
            presenter.loadPage(1);
            // No adapter means no data has been shown yet, so a full refresh is requested, but
            // only while the inherited activity reference is set. With an adapter already
            // attached, the page follows the scroll position: a first visible item at position 10
            // gives loadPage(10).
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.refreshData();
                }
            } else {
                presenter.loadPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns, with item spacing of 8 supplied by the grid-type decoration below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_GRID, 8));

        // Must be set before lazyLoad, or the guard there blocks the first load for an already
        // visible fragment.
        isPrepared = true;
        lazyLoad();

        // Pull gestures reach onRefresh only after this registration.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Inherited reference that can be null, which is why lazyLoad checks it before refreshing.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The float views are the static floating views of the host, IndexTodayNewsFragment or
     * NineNieActivity, so every fragment of one host shares the same instances.
     */
    private boolean inTodayNews() {
        return getParentFragment() instanceof IndexTodayNewsFragment;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return inTodayNews() ? IndexTodayNewsFragment.getFloatBtnLayout() : NineNieActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return inTodayNews() ? IndexTodayNewsFragment.getFloatBtnNumLayout() : NineNieActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return inTodayNews() ? IndexTodayNewsFragment.getFloatBtnNumCurrent() : NineNieActivity.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return inTodayNews() ? IndexTodayNewsFragment.getFloatBtnNumTotal() : NineNieActivity.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return inTodayNews() ? IndexTodayNewsFragment.getFloatBtnToTopLayout() : NineNieActivity.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view that super.onCreateView produces through inflateView, so
        // it must come after that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Unlike lazyLoad, a pull refreshes without checking visibility or the activity reference.
        presenter.refreshData();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // A null or empty tag leaves the field at its empty default.
        String categoryTag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(categoryTag)) {
            this.categoryTag = categoryTag;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the six bound fields, so the view getters return
        // null from here on and the presenter must not use them after this.
        ButterKnife.unbind(this);
    }
}
