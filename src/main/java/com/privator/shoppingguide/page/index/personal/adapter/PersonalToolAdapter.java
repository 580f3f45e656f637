/*
 * Grid adapter for the personal page's tool sections. It keeps its own list of entries, shows each
 * entry's title and icon, and returns entries through getItem so click handlers can read their
 * links.
 */
package com.privator.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.page.index.personal.bean.PersonalCenterBean.Entry;

import java.util.ArrayList;
import java.util.List;

public class PersonalToolAdapter extends BaseAdapter {
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Replaces every entry, and a null list leaves the grid empty.
     */
    public void setEntries(List<Entry> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Entry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an entry across setEntries
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its title and icon are bound again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_tool, parent, false);
        ((TextView) view.findViewById(R.id.tv_personal_tool_title)).setText(getItem(position).title);
        ImageLoadHelper.loadImage(getItem(position).icon, view.findViewById(R.id.img_personal_tool_icon), 0);
        return view;
    }
}
