package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.network.ApiClient;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the picture at a URL into an ImageView: fetched and decoded off the main thread through
 * the app's HTTP client, shown on the main thread unless the view has been given another URL
 * since. Radii are in dp and round the corners of a SuperDraweeView.
 */
public final class ImageLoadHelper {
    private ImageLoadHelper() {
    }

    public static void loadImage(String url, ImageView view, float radius) {
        loadImageWithCorners(url, view, radius, radius, radius, radius);
    }

    public static void loadImageWithCorners(String url, ImageView view, float topLeft, float topRight,
                                            float bottomRight, float bottomLeft) {
        if (view instanceof SuperDraweeView) {
            float density = view.getResources().getDisplayMetrics().density;
            ((SuperDraweeView) view).setCornerRadii(topLeft * density, topRight * density,
                    bottomRight * density, bottomLeft * density);
        }
        view.setTag(R.id.image_load_url, url);
        if (url == null || url.isEmpty()) {
            return;
        }
        Single.fromCallable(() -> fetch(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (url.equals(view.getTag(R.id.image_load_url))) {
                        view.setImageBitmap(bitmap);
                    }
                }, error -> {
                });
    }

    private static Bitmap fetch(String url) throws IOException {
        Request request = new Request.Builder().url(url.startsWith("//") ? "http:" + url : url).build();
        try (Response response = ApiClient.httpClient().newCall(request).execute()) {
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            if (bitmap == null) {
                throw new IOException("no picture at " + url);
            }
            return bitmap;
        }
    }
}
