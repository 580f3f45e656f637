/*
 * Binds each goods of the given list to a cell with image, title and price, and opens the goods
 * detail on tap, tagged with the route the adapter was built with. The list is kept by reference,
 * so a caller that appends to the same list shows the new goods after a notify.
 */
package com.privator.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.page.index.home.bean.HomeData;
import com.privator.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.List;

/** Goods cells of the home featured page. */
public class HomePickGoodsAdapter extends RecyclerView.Adapter<HomePickGoodsAdapter.Holder> {
    private List<HomeData.Goods> data;
    /**
     * Passed unchanged as the last argument of every goods-detail navigation from this adapter.
     */
    private final String route;

    public HomePickGoodsAdapter(List<HomeData.Goods> data, String route) {
        this.data = data;
        this.route = route;
    }

    /**
     * Swaps the list reference. Passing the same list again just redraws all cells.
     */
    public void setData(List<HomeData.Goods> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pick_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomeData.Goods goods = data.get(position);
        ImageLoadHelper.loadImage(goods.image, holder.image, 0);
        holder.title.setText(goods.title);
        holder.price.setText("¥" + goods.price);
        holder.itemView.setOnClickListener(v -> GoodsDetailNavigator.toGoodsDetail(v, goods.id, goods.title, goods.image, route));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three views once per inflated cell, so binds skip findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        Holder(View item) {
            super(item);
            image = item.findViewById(R.id.img_home_pick_goods);
            title = item.findViewById(R.id.tv_home_pick_goods_title);
            price = item.findViewById(R.id.tv_home_pick_goods_price);
        }
    }
}
