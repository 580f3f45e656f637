/*
 * Binds the nine tab's navigation entries to a row, showing each entry's title and picture. A tap
 * on an item starts NineGatherGoodsListActivity with that entry's title and tag as extras.
 */
package com.privator.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.privator.shoppingguide.page.index.nine.bean.NineEntryBean;

import java.util.ArrayList;
import java.util.List;

/** The nine tab's navigation row; an entry opens its aggregated goods list. */
public class NineNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * A private copy of the entries, so later changes to the list passed to setData do not reach
     * the adapter.
     */
    private final List<NineEntryBean> entries = new ArrayList<>();

    public NineNavAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces every entry, and a null list empties the row. The full data-set notice then redraws
     * all items.
     */
    public void setData(List<NineEntryBean> data) {
        entries.clear();
        if (data != null) {
            entries.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // item; its views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nine_navigation, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Held as final so the click listener opens the entry bound at this moment; a rebind
        // installs a new listener with the new entry.
        final NineEntryBean entry = entries.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_nine_nav_title)).setText(entry.getTitle());
        ImageLoadHelper.loadImage(entry.getImage(), holder.itemView.findViewById(R.id.img_nine_nav), 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.getTitle());
                // The "intent_tag" key matches the extra that GatherGoodsPresenterImpl reads from
                // its host activity's intent as the request tag.
                intent.putExtra("intent_tag", entry.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
