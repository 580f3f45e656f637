/*
 * Renders a laid-out View into a bitmap, and stores a bitmap as a WebP file in external storage.
 * captureViewBitmap draws the view at its current width and height onto a new ARGB_8888 bitmap,
 * and returns null if either size is zero. saveBitmapAsWebp writes the bitmap into an "image"
 * folder, asks the media scanner to index the file, and reports the outcome through a toast and a
 * log line. A null from capture can be passed straight to save, which then only reports and writes
 * nothing.
 */
package com.privator.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.privator.shoppingguide.ui.widget.toast.ToastUtil;
import com.privator.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * View转成Bitmap工具类
 */

public class ViewToPngUtil {

    /**
     * 将一个View转成Bitmap
     */
    public static Bitmap captureViewBitmap(View view) {
        // The drawing-cache settings are switched on here and the cache is destroyed after
        // drawing. The returned bitmap, however, comes from drawing into a new Canvas, not from
        // the cache.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        Bitmap bitmap = null;
        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        // A view that has not been measured and laid out has zero width or height. In that case no
        // bitmap is created and null is returned before anything is drawn.
        if (w != 0 && h != 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(canvas);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 创建文件，并且存储bitmap
     */
    public static void saveBitmapAsWebp(Context context, Bitmap bitmap, int bitmapQuality,
                                        String bitmapName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            // The folder sits at the root of external storage and is created along with any
            // missing parent folders.
            String baseCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File storeDir = new File(baseCacheDir);
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            // Any existing file with the same name is deleted first, so the name always refers to
            // the latest save.
            File imageFile = new File(baseCacheDir, bitmapName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            try {
                // try-with-resources closes the stream even when compress or flush throws.
                // Bitmap.compress accepts a quality from 0 to 100, and bitmapQuality is passed to
                // it unchanged.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, bitmapQuality, fos);
                    fos.flush();
                }
                // Sent only after the stream is closed, so the media scanner indexes a complete
                // file and it can appear in galleries.
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scannerIntent.setData(Uri.fromFile(imageFile));

                context.sendBroadcast(scannerIntent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }


}
