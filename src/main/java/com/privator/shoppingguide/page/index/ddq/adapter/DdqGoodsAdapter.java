/*
 * Shows one round's goods as rows followed by a single footer row. setData copies the given list
 * and redraws the list. getItemCount and getItemViewType add the footer by position, and only when
 * goods exist. A bound row shows the title, price, struck-through original price, sales and image,
 * and opens the goods detail on tap. getGoodsCount leaves out the footer, for callers that need
 * the real goods count.
 */
package com.privator.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.privator.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.privator.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

/** Goods rows, closed by one empty footer (ModulesEmptyVH) that keeps the last row clear of the float button. */
public class DdqGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Goods rows use view type 0, and only the one position past the last goods row gets this
     * type.
     */
    private static final int TYPE_FOOTER = 1;
    private final Activity activity;
    private final List<DdqNewListBean> goods = new ArrayList<>();

    public DdqGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null is taken as an empty list, which leaves zero items and so no footer.
     */
    public void setData(List<DdqNewListBean> data) {
        goods.clear();
        if (data != null) {
            goods.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 to 2 are goods rows (type 0) and position 3 is the footer.
        return position < goods.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_modules_empty, parent, false), activity);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Its views are
        // looked up again on every bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ddq_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= goods.size()) {
            return;
        }
        DdqNewListBean bean = goods.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_ddq_goods_title)).setText(bean.getTitle());
        ((TextView) v.findViewById(R.id.tv_ddq_goods_price)).setText("¥" + bean.getPrice());
        TextView original = v.findViewById(R.id.tv_ddq_goods_original);
        original.setText("¥" + bean.getOriginal_price());
        // OR-ing adds strike-through while keeping the view's other paint flags, and changes
        // nothing on a recycled row that already has it.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) v.findViewById(R.id.tv_ddq_goods_sales)).setText(
                activity.getString(R.string.ddq_goods_sales, bean.getSales()));
        ImageLoadHelper.loadImage(bean.getImage(), v.findViewById(R.id.img_ddq_goods), 4);
        v.setOnClickListener(view -> GoodsDetailNavigator.toGoodsDetail(view, bean.getId(), bean.getTitle(), bean.getImage(), ""));
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 items, not a lone footer. Otherwise the count is the goods plus
        // one footer, so 3 goods give 4.
        return goods.isEmpty() ? 0 : goods.size() + 1;
    }
}
