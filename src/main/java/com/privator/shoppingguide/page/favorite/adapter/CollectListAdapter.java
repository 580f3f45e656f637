/*
 * Shows favourite goods in a RecyclerView; in manage mode a tap flips an item's check instead of
 * opening its detail page. The adapter keeps its own copy of the list, but the beans inside are
 * shared with the presenter, which flips their checked flags in bulk and then refreshes. A single
 * tap here flips one flag, rebinds that row and calls back so the presenter can recount.
 */
package com.privator.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.privator.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.Holder> {
    /**
     * Filled only by setItems; getItems hands out this live list, so changes made to its beans
     * elsewhere show after the next notify.
     */
    private final List<CollectGoodsBean> items = new ArrayList<>();
    private boolean manageMode;
    private Runnable onCheckChanged;

    public void setItems(List<CollectGoodsBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<CollectGoodsBean> getItems() {
        return items;
    }

    /**
     * Rebinds every row so the checkboxes appear or vanish at once; the checked flags are left as
     * they are.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        notifyDataSetChanged();
    }

    public void setOnCheckChanged(Runnable onCheckChanged) {
        this.onCheckChanged = onCheckChanged;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CollectGoodsBean bean = items.get(position);
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(bean.isChecked());
        holder.title.setText(bean.getTitle());
        holder.price.setText(bean.getPrice());
        holder.invalid.setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
        ImageLoadHelper.loadImage(bean.getImage(), holder.image, 0);
        // The listener is rebuilt on each bind and reads manageMode when clicked, not when bound.
        holder.itemView.setOnClickListener(v -> {
            if (manageMode) {
                bean.setChecked(!bean.isChecked());
                // getAdapterPosition gives the row's current place, which can differ from the
                // bound position after the list changes.
                notifyItemChanged(holder.getAdapterPosition());
                if (onCheckChanged != null) {
                    onCheckChanged.run();
                }
            } else {
                GoodsDetailNavigator.toGoodsDetail(v, bean.getId(), bean.getTitle(), bean.getImage(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView invalid;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.item_collect_check);
            image = view.findViewById(R.id.item_collect_image);
            title = view.findViewById(R.id.item_collect_title);
            price = view.findViewById(R.id.item_collect_price);
            invalid = view.findViewById(R.id.item_collect_invalid);
        }
    }
}
