package com.privator.shoppingguide.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Rect offsets(SpaceItemDecoration d, RecyclerView.LayoutManager lm, int position) {
        View child = new View(app);
        RecyclerView rv = new RecyclerView(app) {
            @Override
            public int getChildAdapterPosition(View v) {
                return position;
            }
        };
        rv.setLayoutManager(lm);
        Rect r = new Rect();
        d.getItemOffsets(r, child, rv, new RecyclerView.State());
        return r;
    }

    @Test
    public void gridSharesGapsEvenlyAndListsGapBelow() {
        float density = app.getResources().getDisplayMetrics().density;
        int s = Math.round(8 * density);
        SpaceItemDecoration g = new SpaceItemDecoration(app, SpaceItemDecoration.TYPE_GRID, 8);
        assertEquals(new Rect(s, s, s / 2, s), offsets(g, new GridLayoutManager(app, 2), 0));
        assertEquals(new Rect(s - s / 2, s, s, s), offsets(g, new GridLayoutManager(app, 2), 1));
        assertEquals(new Rect(s, 0, s / 2, s), offsets(g, new GridLayoutManager(app, 2), 2));
        assertEquals(new Rect(0, 0, 0, Math.round(15 * density)),
                offsets(new SpaceItemDecoration(app, 10018, 15), new LinearLayoutManager(app), 3));
    }

    @Test
    public void hackyPagerSwallowsLostPointer() {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = 7;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {p}, new MotionEvent.PointerCoords[] {c}, 0, 0, 1, 1, 0, 0, 0, 0);
        ViewPager plain = new ViewPager(app);
        plain.onInterceptTouchEvent(down);
        try {
            plain.onInterceptTouchEvent(move);
            fail("plain ViewPager should throw");
        } catch (IllegalStateException expected) { // Robolectric's form of the device's IllegalArgumentException
        }
        HackyViewPager hacky = new HackyViewPager(app);
        hacky.onInterceptTouchEvent(down);
        assertFalse(hacky.onInterceptTouchEvent(move));
    }
}
