/*
 * Keeps the last corner radii it was given. When radii are set, each draw is clipped to a rounded
 * rectangle of the view's current size before ImageView paints the picture; until setCornerRadii
 * is called, it draws as a plain ImageView.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that can round its corners; ImageLoadHelper loads pictures into it. */
public class SuperDraweeView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float[] radii;

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radii in px: top-left, top-right, bottom-right, bottom-left. */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // addRoundRect takes an x and a y radius per corner, so each value is doubled to give
        // circular corners.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii != null) {
            // Rebuilt on every draw so the clip follows size changes.
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
