/*
 * Shows one round's goods list and shares the app bar and float buttons with IndexDdqNewFragment.
 * newInstance stores the round bean and page index as arguments, and inflateView reads them back.
 * initView sets up the list and touch handling and starts lazyLoad, and IndexDdqListPresenterImpl
 * drives loading through the IndexDdqNewListView getters; refresh comes from the swipe layout
 * through onRefresh. The app bar, coordinator and float buttons are not owned here: their getters
 * fetch them from IndexDdqNewFragment's static fields, so they are non-null only while that
 * fragment's view exists.
 */
package com.privator.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.model.RushBuyRoundBean;
import com.privator.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.privator.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;
import com.privator.shoppingguide.util.track.PageTrackUtil;

public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private static final String PAGE_OBJECT = "page_obj";
    private static final String PAGE_INDEX = "page_index";
    /**
     * Starts as an empty bean but is replaced from the arguments in inflateView.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;

    /**
     * Static, so shared by every list page: it is 0 after the latest onResume of any instance and
     * 1 after the latest onPause.
     */
    public static int resumeState = 0;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private int loadedCount = 0;

    /**
     * The bean goes in through putSerializable, so its type is Serializable; restoreArguments
     * reports the index plus one.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PAGE_OBJECT, roundBean);
        args.putInt(PAGE_INDEX, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the annotated fields to the view the base class returns, and onDestroyView releases
     * them again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the arguments each time the view is inflated, so a re-created fragment gets its round
     * and index back. The arguments must hold a bean, since getRound_show is called on it straight
     * away.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable(PAGE_OBJECT);
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt(PAGE_INDEX);
    }

    /**
     * The layout manager is in place before lazyLoad, which may query it. isPrepared is set just
     * before lazyLoad, so the first load can start here if the page is already visible.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                10018,
                15));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });

        // Watches raw screen y positions to tell the drag direction, and returns false so the
        // swipe layout still handles every event itself. Example: a down at y 500 then a move to y
        // 520 gives offsetY 20, a downward drag; with verticalOffset at -120 the app bar is
        // expanded and refresh is turned off, while at 0 refresh is turned on. Upward moves leave
        // the refresh setting as it was.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            int lastTouchY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetY = currentY - lastTouchY;
                        lastTouchY = currentY;
                        // Dragging down: expand a collapsed app bar first, allow pull-to-refresh only when it is expanded
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                // Reads IndexDdqNewFragment's static app bar field directly, so
                                // this needs that fragment's view to exist.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Acts only while visible. It reloads the bean and index if roundBean was lost, then tracks a
     * page view and an event. The "" + concatenation turns a null round_show into the text "null".
     * The event label is the index plus one, so page 0 is reported as "1".
     */
    @Override
    protected void restoreArguments() {
        super.restoreArguments();
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable(PAGE_OBJECT);
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt(PAGE_INDEX);
            }
            PageTrackUtil.trackPage(getContext(), "" + roundShow);
            PageTrackUtil.trackEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser && roundBean.getRound_show() != null) {
        }
    }

    /**
     * setCurrentPosition(1) runs first. With no adapter yet, the list is built and the first load
     * requested, but this is skipped while no activity is attached. With an adapter in place, the
     * position is replaced by the last visible item's, so returning to a loaded page does not
     * reload it.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getFooterText() {
        return null;
    }

    /**
     * Pull-to-refresh passes 70001, a different code from the 70004 that lazyLoad uses for the
     * first load.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
