package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app456439.R;

/**
 * Shows either its content (the children given in the layout), an empty view or an error view
 * whose retry button calls the retry listener.
 */
public class LoadStatusView extends FrameLayout {
    private View emptyView;
    private View errorView;
    private OnClickListener retryListener;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_status_empty, this, false);
            addView(emptyView);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_status_error, this, false);
            errorView.findViewById(R.id.btn_load_status_retry).setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
            addView(errorView);
        }
        show(errorView);
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != emptyView && child != errorView;
            child.setVisibility(child == status || (status == null && content) ? VISIBLE : GONE);
        }
    }
}
