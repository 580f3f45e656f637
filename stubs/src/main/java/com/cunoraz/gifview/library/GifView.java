// Stands in for com.cunoraz.gifview.library.GifView (GifView, JitPack): shows the GIF resource as a
// still picture (its first frame).
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
    }

    // A still picture: nothing to play or pause.
    public void play() {
    }

    public void pause() {
    }
}
