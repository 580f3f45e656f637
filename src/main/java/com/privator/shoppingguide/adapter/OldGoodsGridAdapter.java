/*
 * Keeps the goods list behind a RecyclerView grid. setData replaces or extends the list and
 * redraws. Each bound cell shows one good and, when tapped, opens its detail screen through
 * GoodsDetailNavigator.
 */
package com.privator.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.bean.OldGoodsBean;
import com.privator.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

/** Goods cells (picture, title, price, sales) of CategoryFragment and NineNineListFragment. */
public class OldGoodsGridAdapter extends RecyclerView.Adapter<OldGoodsGridAdapter.Holder> {
    private final List<OldGoodsBean> goods = new ArrayList<>();

    public void setData(List<OldGoodsBean> list, boolean append) {
        // With append false the list starts over, as for a first page or a refresh; with true, a
        // further page is added after the rows already shown.
        if (!append) {
            goods.clear();
        }
        goods.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_old_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OldGoodsBean bean = goods.get(position);
        // Radius 0 keeps square corners. The helper tags the view with this URL, so a recycled
        // cell ignores a picture still loading for its old good.
        ImageLoadHelper.loadImage(bean.getImage(), holder.pic, 0);
        holder.title.setText(bean.getTitle());
        // Example: a price of "12.50" shows as ¥12.5, and a missing price as ¥0.
        holder.price.setText("¥" + PriceUtil.formatPrice(bean.getPrice()));
        holder.sales.setText(holder.sales.getContext().getString(R.string.old_goods_sales, bean.getSales()));
        // The listener captures this bean and is replaced on every bind, so a recycled cell opens
        // the good it now shows.
        holder.itemView.setOnClickListener(v -> GoodsDetailNavigator.toGoodsDetail(v, bean.getId(), bean.getTitle(), bean.getImage(), ""));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView sales;

        Holder(View v) {
            super(v);
            pic = v.findViewById(R.id.image_old_goods_pic);
            title = v.findViewById(R.id.tv_old_goods_title);
            price = v.findViewById(R.id.tv_old_goods_price);
            sales = v.findViewById(R.id.tv_old_goods_sales);
        }
    }
}
