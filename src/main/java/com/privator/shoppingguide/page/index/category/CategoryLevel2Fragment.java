/*
 * Builds one pager page from its arguments: the level-1 name as a title and a three-column grid of
 * level-2 categories, each of which starts a search for its own name when tapped. Everything the
 * page needs travels in the Bundle set by newInstance, so a recreated fragment rebuilds the same
 * page from its saved arguments.
 */
package com.privator.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.privator.shoppingguide.util.navigation.SearchRouteUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;

import java.util.ArrayList;
import java.util.List;

/** A pager page: the name of a level-1 category and a grid of its level-2 categories. */
public class CategoryLevel2Fragment extends Fragment {

    public static CategoryLevel2Fragment newInstance(String name, List<CategoryLevel2> children, String pageName) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("page_name", pageName);
        // Copies into an ArrayList because the Bundle needs a Serializable value and List is only
        // an interface; null becomes an empty list, so getItemCount has a list to count.
        b.putSerializable("children", children == null ? new ArrayList<>() : new ArrayList<>(children));
        CategoryLevel2Fragment fg = new CategoryLevel2Fragment();
        fg.setArguments(b);
        return fg;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_level2, container, false);
        ((TextView) root.findViewById(R.id.tv_category_level2_title)).setText(getArguments().getString("name"));
        // newInstance stores an ArrayList of CategoryLevel2 under this key, and the cast relies on
        // that.
        @SuppressWarnings("unchecked")
        final List<CategoryLevel2> children = (List<CategoryLevel2>) getArguments().getSerializable("children");
        RecyclerView recycler = root.findViewById(R.id.recycler_category_level2);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // An anonymous adapter with a bare ViewHolder subclass: each bind looks its views up by id
        // instead of caching them.
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CategoryLevel2 child = children.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2_name)).setText(child.getName());
                SuperDraweeView image = holder.itemView.findViewById(R.id.img_category_level2);
                // An empty image string starts no load for that row.
                if (!TextUtils.isEmpty(child.getImage())) {
                    ImageLoadHelper.loadImage(child.getImage(), image, 0f);
                }
                holder.itemView.setOnClickListener(v -> {
                    // The tap builds a search word holding only the child's name and starts a
                    // normal search, with a route made from the page name and that same name.
                    Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                    word.setName(child.getName());
                    String pageName = getArguments().getString("page_name");
                    SearchRouteUtil.startSearch(getActivity(), "intent_search_from_normal_start",
                            RouteBuilder.buildRoute(false, pageName, child.getName()), word);
                });
            }

            @Override
            public int getItemCount() {
                return children.size();
            }
        });
        return root;
    }
}
