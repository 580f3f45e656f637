package com.privator.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.privator.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;
import java.util.Calendar;

import com.privator.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static final long END = 1893456000L; // 2030-01-01 UTC

    private static GoodsShareBean bean(String coupon, int tmall) {
        return new Gson().fromJson("{title:'Cotton tee',price:'29.9',original_price:'39.9',quan_price:'" + coupon
                + "',goods_price_text:'券后',goods_price_type:'到手',is_tmall:" + tmall + ",goods_end_time:" + END + "}",
                GoodsShareBean.class);
    }

    private ArrayList<String> pics(int n) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) list.add(stub.host() + "/img/p" + i + ".png");
        return list;
    }

    private Fragment[] posters(boolean show) {
        return new Fragment[]{PosterOneFragment.newInstance(bean("10", 1), pics(1), show),
                PosterTwoFragment.newInstance(bean("10", 1), pics(2), show),
                PosterThreeFragment.newInstance(bean("10", 1), pics(3), show),
                PosterFourFragment.newInstance(bean("10", 1), pics(4), show),
                PosterFiveFragment.newInstance(bean("10", 1), pics(5), show)};
    }

    private static View host(Fragment f) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPosterShowsTheGoodsWithItsPictures() {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(END * 1000L);
        String expiry = (end.get(Calendar.MONTH) + 1) + "月" + end.get(Calendar.DAY_OF_MONTH) + "日前有效";
        Fragment[] posters = posters(true);
        int[] picIds = {R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4, R.id.poster_pic_5};
        for (int n = 1; n <= 5; n++) {
            View root = host(posters[n - 1]);
            assertEquals("Cotton tee", text(root, R.id.tv_goods_name));
            assertEquals("29.9", text(root, R.id.tv_price));
            assertEquals(View.VISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
            assertEquals(R.drawable.view_ic_tmall_tag_long, drawableRes(root, R.id.img_goods_channel));
            if (n != 2) { // the second poster's price texts and expiry format are stripped in its source
                assertEquals("¥39.9", text(root, R.id.tv_price_origin));
                assertEquals("券后¥", text(root, R.id.tv_price_pre));
                assertEquals("10元券", text(root, R.id.tv_coupon));
                assertEquals(expiry, text(root, R.id.tv_limit_date));
            } else {
                assertEquals("39.9", text(root, R.id.tv_price_origin));
            }
            for (int i = 0; i < n; i++) {
                assertNotNull(((ImageView) root.findViewById(picIds[i])).getDrawable());
            }
        }
    }

    @Test
    public void posterWithoutCouponHidesTheCouponAndShowsTheTaobaoTag() {
        View root = host(PosterFourFragment.newInstance(bean("0", 0), pics(3), false));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("到手¥", text(root, R.id.tv_price_pre));
        assertEquals(R.drawable.view_ic_taobao_tag_long, drawableRes(root, R.id.img_goods_channel));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_qr_share).getVisibility());
        assertNull(((ImageView) root.findViewById(R.id.poster_pic_1)).getDrawable()); // fewer than four: none loaded
    }

    @Test
    public void qrCodeDecodesToTheUrlAndErrorShowsTheErrorImage() throws Exception {
        String url = "https://s.example/g?id=42";
        Fragment[] p = posters(false);
        for (Fragment f : p) host(f);
        PosterOneFragment one = (PosterOneFragment) p[0];
        PosterTwoFragment two = (PosterTwoFragment) p[1];
        PosterThreeFragment three = (PosterThreeFragment) p[2];
        PosterFourFragment four = (PosterFourFragment) p[3];
        PosterFiveFragment five = (PosterFiveFragment) p[4];
        one.setShareVisible(true); one.loadQrCode(url, true);
        two.setShareVisible(true); two.loadQrCode(url, true);
        three.setShareVisible(true); three.loadQrCode(url, true);
        four.setShareVisible(true); four.loadQrCode(url, true);
        five.setShareVisible(true); five.loadQrCode(url, true);
        ImageView[] qrs = {one.getQrImageView(), two.getQrImageView(), three.getQrImageView(),
                four.getQrImageView(), five.getQrImageView()};
        for (ImageView qr : qrs) {
            assertEquals(View.VISIBLE, qr.getVisibility());
            assertEquals(View.VISIBLE, ((View) qr.getParent()).findViewById(R.id.tv_tip1).getVisibility());
            assertEquals(url, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        }
        one.showQrError(); two.showQrError(); three.showQrError(); four.showQrError(); five.showQrError();
        for (ImageView qr : qrs) {
            assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
        }
    }

    private static int drawableRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }
}
