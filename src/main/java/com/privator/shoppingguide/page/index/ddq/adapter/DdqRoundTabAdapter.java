/*
 * Builds one plain text tab per round title and keeps the tabs in step with a ViewPager both ways.
 * The constructor takes the pager's current page as the selected tab and listens for page changes.
 * A page change moves the selection, redraws every tab and scrolls the indicator list to the new
 * tab. Tapping a tab sets the pager's page, which then comes back through that same listener.
 */
package com.privator.shoppingguide.page.index.ddq.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

import java.util.List;

/** The round tab bar's titles, bound to the pager: a tap selects the round, the shown round is marked selected. */
public class DdqRoundTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> titles;
    private final ViewPager pager;
    private int selected;

    public DdqRoundTabAdapter(List<String> titles, final ViewPager pager, final RecyclerView indicator) {
        this.titles = titles;
        this.pager = pager;
        // This is read once at construction, so the pager should already show its start page.
        // Later changes arrive only through the listener below.
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                notifyDataSetChanged();
                indicator.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        int pad = parent.getResources().getDimensionPixelSize(R.dimen.ddq_indicator_padding);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The setSelected call in onBindViewHolder changes the view state that this color list and
        // the background drawable are resolved against.
        tv.setTextColor(parent.getResources().getColorStateList(R.color.ddq_indicator_text));
        tv.setBackgroundResource(R.drawable.ddq_indicator_bac);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(titles.get(position));
        tv.setSelected(position == selected);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's adapter position is read at tap time, not the position it was bound
                // with.
                pager.setCurrentItem(holder.getAdapterPosition(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
