/*
 * Drives the favourites screen. init wires the list and every control once, and loadData checks
 * login and then requests the list. Each successful answer, from the list request or the delete
 * request, replaces the adapter's items and refreshes the counts. Manage mode is held here and
 * mirrored into the adapter, and it gates the select-all, select-invalid and tap-to-check actions.
 * All selection lives in the beans' checked flags, and showCounts recomputes the counts and both
 * checkboxes from them after each change.
 */
package com.privator.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.favorite.CollectView;
import com.privator.shoppingguide.page.favorite.adapter.CollectListAdapter;
import com.privator.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.privator.shoppingguide.ui.widget.toast.ToastUtil;
import com.privator.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Load type that also shows the full-screen loading layout; the reload button passes it, and
     * other values load without that layout.
     */
    private static final int LOAD_FIRST = 70002;
    private final CollectView view;
    private final CollectListAdapter adapter = new CollectListAdapter();
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(adapter);
        // Single-row taps in the adapter recount through this callback.
        adapter.setOnCheckChanged(this::showCounts);
        view.getCollectManageLayout().setOnClickListener(v -> setManageMode(!manageMode));
        view.getAllBaseLayout().setOnClickListener(v -> {
            if (manageMode) {
                // The new state is the opposite of the box as drawn; showCounts redraws the box
                // from the beans afterwards.
                boolean on = !view.getAllCheckBox().isChecked();
                for (CollectGoodsBean bean : adapter.getItems()) {
                    bean.setChecked(on);
                }
                checksChanged();
            }
        });
        view.getInvalidBaseLayout().setOnClickListener(v -> {
            if (manageMode) {
                boolean on = !view.getInvalidCheckBox().isChecked();
                for (CollectGoodsBean bean : adapter.getItems()) {
                    // Invalid rows take the new state; valid rows keep their check only when the
                    // box is being unchecked. Example: valid A is checked, invalid B is unchecked,
                    // and the box is off. Then on is true, so A becomes false and B becomes true.
                    bean.setChecked(bean.isInvalid() ? on : bean.isChecked() && !on);
                }
                checksChanged();
            }
        });
        view.getDeleteLayout().setOnClickListener(v -> deleteSelected());
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
        // Starts outside manage mode, which hides the checkbox rows and the delete bar.
        setManageMode(false);
    }

    @Override
    public void loadData(int type) {
        // Without login the not-logged-in layout shows, any pull-to-refresh spinner stops, and no
        // request is made.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        request("user/collect-list", null);
    }

    private void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        for (CollectGoodsBean bean : adapter.getItems()) {
            if (bean.isChecked()) {
                // Joins ids with commas and leaves no trailing comma: checked ids 5 and 9 give
                // 5,9.
                ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
            }
        }
        if (ids.length() == 0) {
            ToastUtil.show(view.getHostActivity().getString(R.string.collect_delete_none));
            return;
        }
        request("user/collect-delete", ids.toString());
    }

    private void request(String route, String ids) {
        Context context = view.getHostActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        if (ids != null) {
            params.put("ids", ids);
        }
        // A null ids value picks the list call and any other value the delete call; both are typed
        // to return a list of goods.
        Flowable<BaseResult<List<CollectGoodsBean>>> call = ids == null
                ? ApiClient.getService("http://mapi.example/").getCollectList(ParamsUtil.buildParams(params, context))
                : ApiClient.getService("http://mapi.example/").deleteCollect(ParamsUtil.buildParams(params, context));
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code takes the same error path as a network failure.
                    if (result.getCode() != 0) {
                        showError();
                        return;
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    // New beans carry the transient flag as false, so any earlier selection is
                    // gone; showCounts then redraws both boxes.
                    adapter.setItems(result.getData());
                    showCounts();
                }, error -> showError());
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void setManageMode(boolean on) {
        manageMode = on;
        view.getCollectManageText().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
        int shown = on ? View.VISIBLE : View.GONE;
        view.getInvalidCbxLayout().setVisibility(shown);
        view.getAllCbxLayout().setVisibility(shown);
        view.getDeleteLayout().setVisibility(shown);
        // Entering or leaving manage mode clears every check, so no selection carries over.
        for (CollectGoodsBean bean : adapter.getItems()) {
            bean.setChecked(false);
        }
        adapter.setManageMode(on);
        showCounts();
    }

    private void checksChanged() {
        adapter.notifyDataSetChanged();
        showCounts();
    }

    private void showCounts() {
        List<CollectGoodsBean> items = adapter.getItems();
        int invalid = 0;
        int checked = 0;
        int invalidChecked = 0;
        for (CollectGoodsBean bean : items) {
            invalid += bean.isInvalid() ? 1 : 0;
            checked += bean.isChecked() ? 1 : 0;
            invalidChecked += bean.isInvalid() && bean.isChecked() ? 1 : 0;
        }
        view.getAllNumText().setText(String.valueOf(items.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        // An empty list leaves the all box unchecked, because checked must be above zero.
        view.getAllCheckBox().setChecked(checked > 0 && checked == items.size());
        // The invalid box likewise stays unchecked when there are no invalid rows; with 3 invalid
        // rows it is checked only when all 3 are checked.
        view.getInvalidCheckBox().setChecked(invalid > 0 && invalidChecked == invalid);
    }
}
