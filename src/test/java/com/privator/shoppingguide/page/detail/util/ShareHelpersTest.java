/*
 * Checks three detail-page helpers under Robolectric. ViewToPngUtil turns a laid-out view into a
 * bitmap, writes it as WebP under the image folder on external storage and then broadcasts a
 * media-scan intent. OrderStatusUtil maps status labels to codes and codes to display text.
 * DetailPagerIndicator resizes and restyles its dots when a page is selected.
 */
package com.privator.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app456439.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareHelpersTest {

    @Test
    public void capturesALaidOutViewAndSavesItUnderTheImageFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saving under external storage depends on the manifest requesting write permission, so
        // that is asserted first.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        View card = new View(app);
        // layout gives the view a 300 by 480 size without any parent; a view that was never laid
        // out has zero size, and captureViewBitmap returns null for it.
        card.layout(0, 0, 300, 480);
        Bitmap bitmap = ViewToPngUtil.captureViewBitmap(card);
        assertEquals(300, bitmap.getWidth());
        assertEquals(480, bitmap.getHeight());
        assertNull(ViewToPngUtil.captureViewBitmap(new View(app)));

        ViewToPngUtil.saveBitmapAsWebp(app, bitmap, 90, "poster.webp");
        File saved = new File(Environment.getExternalStorageDirectory(), "image/poster.webp");
        assertTrue(saved.length() > 0);
        // The scan is taken as the last broadcast, so it has to be sent after the write and carry
        // the saved file's Uri.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        ViewToPngUtil.saveBitmapAsWebp(app, null, 90, "none.webp");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "image/none.webp").exists());
    }

    @Test
    public void mapsStatusLabelsToCodesAndBack() {
        // Labels and codes line up by index; both the unknown label and the empty label map to the
        // empty code.
        String[] labels = {"全部状态", "已付款", "已失效", "已到账", "已结算", "其他", ""};
        String[] codes = {"ALL", "HAS_PAID", "HAS_LOSE_EFFICACY", "HAS_ARRIVE", "HAS_ACCOUNT", "", ""};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(codes[i], OrderStatusUtil.parseStatus(labels[i]));
        }
        // Only the lost-efficacy code with the flag set shows the dash pair; the other pairs give
        // empty text.
        assertEquals("--", OrderStatusUtil.formatStatus("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusUtil.formatStatus("HAS_LOSE_EFFICACY", false));
        assertEquals("", OrderStatusUtil.formatStatus("HAS_PAID", true));
    }

    @Test
    public void widensOnlyTheSelectedDot() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> dots = Arrays.asList(new View(app), new View(app), new View(app));
        // Selecting page 4 of a three-dot indicator must mark dot 1, the value 4 mod 3 gives; that
        // dot gets 15dp and the selected drawable, and the others get 5dp and the normal one.
        new DetailPagerIndicator(dots).onPageSelected(4);
        float density = app.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dots.get(i).getLayoutParams();
            // The widths are compared in pixels, so the dp values are scaled by the screen density
            // and rounded.
            assertEquals(Math.round((i == 1 ? 15 : 5) * density), lp.width);
            assertEquals(i == 1 ? R.drawable.shape_view_pager_dot_selected : R.drawable.shape_view_pager_dot_normal,
                    shadowOf(dots.get(i).getBackground()).getCreatedFromResId());
        }
    }
}
