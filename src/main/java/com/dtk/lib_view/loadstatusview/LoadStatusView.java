/*
 * Switches between the XML content children and a status panel built in code, a message above a
 * retry button. show() makes either the panel or every other child visible, never both, and fills
 * in the message only when the panel is shown.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

/**
 * Holds the content views (its children in XML). showContent shows them; showEmpty and showError
 * show a message in their place, the error one with a retry button.
 */
public class LoadStatusView extends FrameLayout {
    private final LinearLayout status;
    private final TextView message;
    private final Button retry;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = new LinearLayout(context);
        status.setOrientation(LinearLayout.VERTICAL);
        status.setGravity(Gravity.CENTER);
        message = new TextView(context);
        retry = new Button(context);
        retry.setText(R.string.load_status_retry);
        status.addView(message);
        status.addView(retry);
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The button is visible only after showError, so this listener can fire only from the error
     * state.
     */
    public void setRetryClickListener(View.OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void showContent() {
        // 0 stands for no message. String resource ids are never 0, so any real id selects the
        // panel.
        show(0, false);
    }

    public void showEmpty() {
        show(R.string.load_status_empty, false);
    }

    public void showError() {
        show(R.string.load_status_error, true);
    }

    private void show(int text, boolean withRetry) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child is shown when "is the panel" matches "has a message". For showError the
            // panel is VISIBLE and the content GONE; for showContent it is the reverse.
            child.setVisibility((child == status) == (text != 0) ? VISIBLE : GONE);
        }
        // On showContent the hidden panel keeps its last text and button state.
        if (text != 0) {
            message.setText(text);
            retry.setVisibility(withRetry ? VISIBLE : GONE);
        }
    }
}
