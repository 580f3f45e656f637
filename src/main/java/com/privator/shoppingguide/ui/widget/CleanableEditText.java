package com.privator.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app456439.R;

/** An EditText with a clear mark at its end while it holds text; touching the mark empties it. */
public class CleanableEditText extends EditText implements TextWatcher {
    private final Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getResources().getDrawable(R.drawable.order_ic_clear);
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(this);
        afterTextChanged(getText());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s.length() > 0 ? clear : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
