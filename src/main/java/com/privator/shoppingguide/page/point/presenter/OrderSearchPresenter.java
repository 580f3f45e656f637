/*
 * Runs an order search. init wires the search button to search, which reads the typed number,
 * shows the progress view and requests the matching orders off the main thread. show then hides
 * the progress and opens a dialog with the first order found or a not-found message. A failed
 * request hides the progress and shows a toast instead.
 */
package com.privator.shoppingguide.page.point.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.point.OrderSearchView;
import com.privator.shoppingguide.page.point.bean.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Searches the order number typed in and shows the order's status. */
public class OrderSearchPresenter implements IOrderSearchPresenter {
    private final OrderSearchView view;

    public OrderSearchPresenter(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSearchButtonLayout().setOnClickListener(v -> search());
    }

    private void search() {
        // Trimming keeps surrounding spaces out of the request; a blank entry such as "  " stops
        // here with a toast and sends no request.
        String orderNo = view.getSearchInput().getText().toString().trim();
        if (orderNo.isEmpty()) {
            Toast.makeText(view.getHostActivity(), "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress view stays up until show or the error handler hides it.
        view.getProgressMessage().setText("查询中...");
        view.getLoadingView().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/search");
        params.put("orderNo", orderNo);
        ApiClient.getService("http://mapi.example/")
                .searchOrder(ParamsUtil.buildParams(params, view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(result.getData()), err -> {
                    view.getLoadingView().setVisibility(View.GONE);
                    Toast.makeText(view.getHostActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                });
    }

    private void show(List<OrderBean> orders) {
        view.getLoadingView().setVisibility(View.GONE);
        String message = "未查询到该订单";
        // Only the first order is shown and any further matches are ignored; an empty list keeps
        // the not-found message.
        if (!orders.isEmpty()) {
            OrderBean order = orders.get(0);
            message = "订单号：" + order.getOrderNo() + "\n订单状态：" + order.getStatusText()
                    + "\n" + order.getGoodsTitle();
        }
        // The dialog's one button has no listener, so pressing it just closes the dialog.
        new AlertDialog.Builder(view.getHostActivity()).setTitle("订单查询").setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
