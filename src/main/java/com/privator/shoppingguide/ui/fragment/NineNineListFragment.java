/*
 * Shows a category's goods as a two-column grid with an ordering radio group, a loading layout and
 * an error layout, and leaves fetching, ordering and paging to a NineNinePresenter. The presenter
 * reaches the views, the tag and the layout manager through the NineNineView getters here.
 * lazyLoad waits until the inherited flags say the fragment is both visible and prepared, and
 * initView sets the prepared flag after configuring the grid. The first load and a pull refresh
 * each ask the presenter for data by a numeric type: 70002 for the first load and 70001 for a pull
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.privator.shoppingguide.presenter.fragment.NineNinePresenterImpl;
import com.privator.shoppingguide.presenter.fragment.contract.NineNinePresenter;
import com.privator.shoppingguide.ui.fragment.view.NineNineView;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;

public class NineNineListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, NineNineView {

    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Null until initView creates it. lazyLoad and getLayoutManager both read it.
     */
    private GridLayoutManager layoutManager;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Empty by default and overwritten only by a non-empty argument, so getCategoryTag never
     * returns null.
     */
    private String categoryTag = "";

    /**
     * Set in initPresenter. lazyLoad and onRefresh dereference it without a null check, so
     * initPresenter must run first.
     */
    private NineNinePresenter presenter;

    public static NineNineListFragment newInstance(String categoryTag) {

        Bundle args = new Bundle();
        args.putString("categoryTag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Nothing loads until both inherited flags are true, so an off-screen page, or one not yet
        // through initView, stays empty.
        if (isVisibleToUser && isPrepared) {
            presenter.loadPage(1);
            // An absent adapter marks a first load. refreshData and then loadDataByType with 70002
            // run, but only while the inherited activity reference is set.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.refreshData();
                    presenter.loadDataByType(70002);
                }
            } else {
                // With data already shown, the page follows the scroll: a first visible item at
                // position 6 gives loadPage(6). With no visible item the grid manager reports -1.
                presenter.loadPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans, and the decoration adds grid spacing of 8 around items.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_GRID, 8));

        // Set before lazyLoad so the guard there lets the first load through.
        isPrepared = true;
        lazyLoad();

        // Pull-to-refresh reaches onRefresh only once this listener is registered.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and calls back into the getters below.
        presenter = new NineNinePresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Inherited and possibly null, which is why lazyLoad checks it before the first load.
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
    public RadioGroup getGoodsListOrderGroup() {
        return rgpGoodsListOrderBy;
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
     * The float getters return the static floating views of the tab hosting this page: the nine
     * tab's or IndexNineNineFragment's. These are static, so all list fragments of a tab share them.
     */
    private boolean inNineTab() {
        return getParentFragment() instanceof IndexNineNewFragment;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return inNineTab() ? IndexNineNewFragment.getFloatBtnLayout() : IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return inNineTab() ? IndexNineNewFragment.getFloatBtnNumLayout() : IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return inNineTab() ? IndexNineNewFragment.getFloatBtnNumCurrent() : IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return inNineTab() ? IndexNineNewFragment.getFloatBtnNumTotal() : IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return inNineTab() ? IndexNineNewFragment.getFloatBtnToTopLayout() : IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Binding runs after super.onCreateView has inflated the root view in inflateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public LinearLayout getLoadingLayout() {
        // Bound loading layout, null after onDestroyView like every other bound view.
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull does not call refreshData as the first load does. It only requests type 70001,
        // with no visibility or activity check.
        presenter.loadDataByType(70001);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters and the fragment
        // manager attaches the view.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // A null or empty tag leaves the field at its empty default.
        String categoryTag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(categoryTag)) {
            this.categoryTag = categoryTag;
        }
    }

    /**
     * Unbinding after super.onDestroyView() nulls all thirteen bound fields. Views must not be used after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
