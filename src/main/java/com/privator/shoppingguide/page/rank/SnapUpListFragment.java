/*
 * Shows one category of a snap-up ranking as a list inside a SnapUpActivity, using the category id
 * passed in its arguments. initView reads the arguments, wires the views and adapter, marks the
 * page prepared and calls lazyLoad. lazyLoad asks the presenter for the list only when the page is
 * visible, prepared, still empty and attached to an activity. The view callbacks showLoading,
 * hideLoading, showSnapUpList and onError drive the skeleton, the list and the status view;
 * showSnapUpList turns the goods into a top-three card followed by one row per remaining item.
 * Taps open goods detail with the route built in initView, and scrolling reports exposure using
 * statistics read from the host activity, whose reference is held only between attach and detach.
 */
package com.privator.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.model.SnapUpListMultiItemPhp;
import com.privator.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.privator.shoppingguide.page.rank.contract.SnapUpListContract;
import com.privator.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.ExposureTracker;
import com.privator.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.ListView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    //适配器
    private SnapUpListMultiAdapter adapter;

    /**
     * Backing list handed to the adapter at construction and replaced by a new list on each
     * showSnapUpList; lazyLoad treats an empty list as the signal to fetch.
     */
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();

    //页面id
    private int pageId;
    //页面附加title
    private String pageName;
    //页面索引
    private int pageIndex;
    //数据统计-上个页面来源
    private String statSource;
    //数据统计-榜单标题
    private String rankTitle;
    //商品事件埋点
    private String eventRoute;
    //当前页面
    private SnapUpActivity activity;

    // 加载骨架屏
    private SkeletonScreen skeletonScreen;
    //数据曝光
    private int itemCount = 0;

    @Override
    protected Presenter buildPresenter() {
        // Delegates to createPresenter; the callbacks below cast getPresenter() back to
        // SnapUpListPresenter.
        return createPresenter();
    }

    /**
     * The bundle keys must match the ones read back in initView.
     */
    public static SnapUpListFragment newInstance(int typeId, String pageName, int index, String currentPageName) {
        // typeId is stored as page_id and later sent to the presenter as the category id;
        // currentPageName becomes the first segment of the statistics route.
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", typeId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", index);
        bundle.putString("page_from_stat", currentPageName);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so this fragment can only be attached to a
        // SnapUpActivity; any other host throws ClassCastException.
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the load and retry callbacks skip the request once the
        // fragment is detached.
        activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    /**
     * 页面布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        //获取传参数据
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The source route joins the caller's page name, or an empty string when absent, with the
        // fixed column-page name; eventRoute then appends the rank title to it.
        statSource = RouteBuilder.buildRoute(false, getArguments().getString("page_from_stat", ""), "疯抢榜栏目页");
        // Titles are one-based: page index 0 gives 疯抢榜分类1, and a missing page_index (default 1)
        // gives 疯抢榜分类2.
        rankTitle = "疯抢榜分类" + (pageIndex + 1);
        //埋点路径
        eventRoute = RouteBuilder.buildRoute(false, statSource, rankTitle);

        //禁用下拉刷新功能
        swipeToLoadLayout.setRefreshEnabled(false);

        //失败点击重试
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry issues the same request as lazyLoad but skips the visibility and
                // empty-list checks.
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });

        // A LinearLayoutManager is required here because the scroll listener casts the layout
        // manager to that type.
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(items, pageId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view id tells which slot was tapped: rows after the top card are
                // ranked position + 3, so adapter position 1, the first row, is rank 4; the three
                // slots of the top card map to indexes 0 to 2 of its data.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3, SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // Adapter-level retry issues the same request as the status view's retry button.
        adapter.setOnRetryListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last visible adapter position is what gets reported, with 10 passed as the
                // type.
                int position = linearLayoutManager.findLastVisibleItemPosition();

                //曝光数据上报
                reportScrollPosition(position, 10);
            }
        });
        //初始化完成
        isPrepared = true;
        //加载数据
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Fetch only when all four hold: visible, views bound, list empty, activity attached; a
        // shown list is not reloaded here, while an empty response leaves items empty so the next
        // call fetches again.
        if (isVisibleToUser) {
            if (isPrepared) {
                if (items == null || items.size() == 0) {
                    if (activity != null) {
                        ((SnapUpListPresenter) getPresenter()).loadSnapUpList(activity.getApplicationContext(), pageId + "");
                    }
                }
            }
        }
    }

    /**
     * 曝光数据统计
     *
     * @param position
     * @param type
     */
    private void reportScrollPosition(int position, int type) {
        // The type doubles as a minimum: nothing is reported until the list holds more than that
        // many items, e.g. with type 10, 13 goods give 1 card + 10 rows = 11 items and are
        // reported, while 12 goods give 10 items and are not.
        try {
            //先判断有无数据
            if (itemCount <= type)
                return;
            // Names and route come from the host activity; any exception thrown while reporting is
            // caught and ignored, so a failed report does not interrupt scrolling.
            ExposureTracker.reportExposure(
                    position
                    , itemCount + ""
                    , type
                    , activity.getStatPageName()
                    , activity.getStatPageType()
                    , activity.getStatTabName()
                    , activity.getStatRoute()
                    , recyclerGoodsList);
            //统计路径
            ExposureTracker.reportPath(0
                    , activity.getStatPathName()
                    , activity.getStatRoute());
        } catch (Exception e) {

        }
    }

    /**
     * Copies id, image and title of the tapped goods into an intent bean together with eventRoute,
     * then navigates from the current activity.
     */
    private void openGoodsDetail(int rank, NormGoodsBean normGoodsBean) {
        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
        intentBean.setId(normGoodsBean.getId());
        intentBean.setImage(normGoodsBean.getImage());
        intentBean.setGoodsName(normGoodsBean.getTitle());
        intentBean.setEventRoute(eventRoute);
        GoodsDetailNavigator.toGoodsDetail(getActivity(), intentBean);
    }

    @Override
    public void showLoading(String msg) {
        // The content view is shown first, then the skeleton layout is shown in place of the
        // status view without shimmer.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Only acts once showLoading has run, since skeletonScreen stays null until then.
        if (skeletonScreen != null) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpListItemEntityPhp) {
        // A fresh list replaces items and itemCount resets to 0, so exposure reporting stays off
        // until a non-empty result is counted.
        items = new ArrayList<>();
        //置空重新计算
        itemCount = 0;
        if (snapUpListItemEntityPhp != null) {
            //第一个-进阶构建
            SnapUpListItemEntityPhp snapUpListItemEntityPhpClone = new SnapUpListItemEntityPhp();
            // A copy carrying banner, deadline and server time is built so its data can be
            // narrowed to the top goods without changing the response entity.
            snapUpListItemEntityPhpClone.setBanner(snapUpListItemEntityPhp.getBanner());
            snapUpListItemEntityPhpClone.setDeadline(snapUpListItemEntityPhp.getDeadline());
            snapUpListItemEntityPhpClone.setServer_time(snapUpListItemEntityPhp.getServer_time());
            List<NormGoodsBean> normGoodsBeans = snapUpListItemEntityPhp.getData();
            // An entity whose data is null or empty is treated like a null response: the empty
            // view is shown and the adapter is left as it was.
            if (normGoodsBeans != null && normGoodsBeans.size() > 0) {
                //点的时候取
                List<NormGoodsBean> topGoods = new ArrayList<>();
                int goodsCount = normGoodsBeans.size();
                // Over three goods: one type-1 card with the first three plus a type-2 row for
                // each of the rest, e.g. 5 goods give 1 card and 2 rows; with one to three goods
                // the card alone holds them all.
                if (goodsCount > 3) {
                    SnapUpListMultiItemPhp snapUpListMultiItemPhp = new SnapUpListMultiItemPhp(1);
                    //前三名
                    for (int i = 0; i < 3; i++) {
                        topGoods.add(normGoodsBeans.get(i));
                    }
                    snapUpListItemEntityPhpClone.setData(topGoods);
                    snapUpListMultiItemPhp.setRankTopSnap(snapUpListItemEntityPhpClone);
                    items.add(snapUpListMultiItemPhp);

                    //其余商品逐条列出
                    for (int i = 3; i < goodsCount; i++) {
                        SnapUpListMultiItemPhp multiItemPhp = new SnapUpListMultiItemPhp(2);
                        multiItemPhp.setRankListSnap(normGoodsBeans.get(i));
                        items.add(multiItemPhp);
                    }
                    //刷新
                    adapter.setNewData(items);
                    // Tells the adapter there is nothing more to load, passing the end-of-list
                    // text.
                    adapter.loadMoreEnd("没有更多宝贝了");
                    // itemCount counts adapter items, not goods: the top card counts once.
                    itemCount = items.size();
                } else {
                    SnapUpListMultiItemPhp snapUpListMultiItemPhp = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean normGoodsBean : normGoodsBeans) {
                        topGoods.add(normGoodsBean);
                    }
                    snapUpListItemEntityPhpClone.setData(topGoods);
                    snapUpListMultiItemPhp.setRankTopSnap(snapUpListItemEntityPhpClone);
                    items.add(snapUpListMultiItemPhp);
                    //刷新
                    adapter.setNewData(items);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = items.size();
                }
            } else {
                //无数据
                loadStatusView.showEmpty();
            }
        } else {
            //无数据
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // After the base handling, the skeleton is removed and the error view shown, whose retry
        // button re-issues the request.
        super.onError(throwable);
        hideLoading();
        loadStatusView.showError();
    }
}
