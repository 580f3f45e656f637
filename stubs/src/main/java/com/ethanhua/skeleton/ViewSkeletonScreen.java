// Stands in for com.ethanhua.skeleton.ViewSkeletonScreen (Skeleton, JitPack).
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** show() puts the placeholder layout in the view's place in its parent; hide() puts the view back. */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final Builder builder;
    private View skeleton;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        View actual = builder.view;
        ViewGroup parent = (ViewGroup) actual.getParent();
        if (parent == null || skeleton != null) {
            return;
        }
        int index = parent.indexOfChild(actual);
        skeleton = LayoutInflater.from(actual.getContext()).inflate(builder.layout, parent, false);
        if (builder.shimmer) {
            skeleton = new Shimmer(skeleton, builder);
        }
        parent.removeViewAt(index);
        parent.addView(skeleton, index, actual.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null || skeleton.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        int index = parent.indexOfChild(skeleton);
        parent.removeViewAt(index);
        parent.addView(builder.view, index, skeleton.getLayoutParams());
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layout;
        private boolean shimmer = true;
        private int duration = 1000;
        private int color = Color.argb(0xa2, 0x87, 0x87, 0x87);
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutResId) {
            layout = layoutResId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int millis) {
            duration = millis;
            return this;
        }

        public Builder color(int colorResId) {
            color = ContextCompat.getColor(view.getContext(), colorResId);
            return this;
        }

        /** Slant of the shimmer band, 0-30 degrees. */
        public Builder angle(int degrees) {
            angle = Math.max(0, Math.min(30, degrees));
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** The placeholder with a light band sweeping across it while it is shown. */
    private static class Shimmer extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator sweep = ValueAnimator.ofFloat(-0.5f, 1.5f);
        private final int color;
        private final int angle;

        Shimmer(View content, Builder builder) {
            super(content.getContext());
            addView(content);
            color = builder.color;
            angle = builder.angle;
            sweep.setDuration(builder.duration);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            sweep.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            sweep.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float x = (float) sweep.getAnimatedValue() * getWidth();
            float band = getWidth() / 4f;
            LinearGradient shader = new LinearGradient(x - band, 0, x + band, 0,
                    new int[]{Color.TRANSPARENT, color, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            matrix.setRotate(angle, x, getHeight() / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
