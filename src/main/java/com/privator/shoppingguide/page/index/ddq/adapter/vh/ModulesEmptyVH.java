/*
 * Holds one RecyclerView item showing a FrameLayout; the constructor binds it through ButterKnife,
 * so the item layout must contain frame_empty_base.
 */
package com.privator.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Context context;
    private Activity activity;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // activity must be non-null; only its application context is kept in context.
        context = this.activity.getApplicationContext();
    }

}
