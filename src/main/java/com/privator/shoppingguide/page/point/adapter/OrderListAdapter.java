/*
 * Binds a list of OrderBean items to order rows. Each new row inflates the order item layout once,
 * and its holder caches four text views. Each bind fills them with the labelled order number, the
 * status, the goods title and a line joining the price and the creation time.
 */
package com.privator.shoppingguide.page.point.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.point.bean.OrderBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {
    /**
     * Held by reference rather than copied, so the caller's list is the one getItemCount and
     * onBindViewHolder read; it must not be null.
     */
    private List<OrderBean> data;

    public OrderListAdapter(List<OrderBean> data) {
        this.data = data;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change tracking.
     */
    public void setData(List<OrderBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderBean order = data.get(position);
        holder.orderNo.setText("订单号：" + order.getOrderNo());
        holder.status.setText(order.getStatusText());
        holder.title.setText(order.getGoodsTitle());
        // The currency sign, the price string as received and the time are joined with two spaces;
        // for example, a price of "9.9" gives a line starting "￥9.9  ".
        holder.price.setText("￥" + order.getPayPrice() + "  " + order.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView orderNo, status, title, price;

        Holder(View item) {
            super(item);
            orderNo = item.findViewById(R.id.tv_order_item_no);
            status = item.findViewById(R.id.tv_order_item_status);
            title = item.findViewById(R.id.tv_order_item_title);
            price = item.findViewById(R.id.tv_order_item_price);
        }
    }
}
