/*
 * Renders one share poster for a product: a large picture, four smaller pictures, price and coupon
 * text, a channel tag, the title, an end date and an optional QR code. newInstance packs the
 * product bean, the picture URLs and a QR flag into the argument bundle. initView sizes the five
 * pictures, reads the bundle back, loads the pictures, applies the QR flag and fills the text
 * through bindGoodsInfo. It reads bound view fields, so binding must come first. The host then
 * drives the QR area through getQrImageView, loadQrCode, showQrError and setShareVisible, all of
 * which need the views still bound.
 */
package com.privator.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.detail.bean.GoodsShareBean;
import com.privator.shoppingguide.util.date.DateFormatUtil;
import com.privator.shoppingguide.util.picload.QrBitmapUtil;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.dtk.lib_base.AppConstants;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    private GoodsShareBean goodsShareBean;
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * initView reads back the keys written here, "pics" and "show". The bean goes under
     * AppConstants.BEAN_KEY, so GoodsShareBean must be Serializable. Keeping the values in
     * arguments lets them survive the system recreating the fragment.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean showQrCode) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(AppConstants.BEAN_KEY, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showQrCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout returned here must hold every id the view binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter<>();
    }

    @Override
    protected void initView(View rootView) {

        // The main picture is a square 260 dp wide. Each of the four small pictures is a square
        // half that width minus 20 dp. Both are converted to pixels before the halving, and
        // integer division rounds an odd width down. For example, if 1 dp is 2 px, the main
        // picture is 520 px and each small one is 520 / 2 - 40 = 220 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(130d * 2);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        layoutParams = posterPic2.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(130d * 2) / 2 - ScreenUtil.dp2px(10d * 2);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        layoutParams = posterPic3.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(130d * 2) / 2 - ScreenUtil.dp2px(10d * 2);
        layoutParams.height = layoutParams.width;
        posterPic3.setLayoutParams(layoutParams);

        layoutParams = posterPic4.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(130d * 2) / 2 - ScreenUtil.dp2px(10d * 2);
        layoutParams.height = layoutParams.width;
        posterPic4.setLayoutParams(layoutParams);

        layoutParams = posterPic5.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(130d * 2) / 2 - ScreenUtil.dp2px(10d * 2);
        layoutParams.height = layoutParams.width;
        posterPic5.setLayoutParams(layoutParams);

        // Without arguments, no picture or text is loaded, and the QR views keep the visibility
        // the layout gives them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(AppConstants.BEAN_KEY);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when at least five URLs are present. With four or fewer, all five
            // views stay empty, and URLs past the fifth are ignored.
            if (pics != null && pics.size() > 4) {
                ImageLoadHelper.loadImage(pics.get(0), posterPic1, 5.0F);
                ImageLoadHelper.loadImage(pics.get(1), posterPic2, 5.0F);
                ImageLoadHelper.loadImage(pics.get(2), posterPic3, 5.0F);
                ImageLoadHelper.loadImage(pics.get(3), posterPic4, 5.0F);
                ImageLoadHelper.loadImage(pics.get(4), posterPic5, 5.0F);
            }
            // A missing "show" key counts as false, which hides the tip and the QR image.
            setShareVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * A null bean leaves every text view as the layout defines it.
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            // A coupon value above zero shows the coupon box and the struck-through original
            // price, and takes the price prefix from getGoods_price_text. Otherwise the coupon box
            // becomes INVISIBLE, so it still keeps its space, and the prefix comes from
            // getGoods_price_type. In that case tvPriceOrigin keeps whatever visibility the layout
            // sets.
            if (PriceUtil.parsePrice(goodsShareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPriceText = "¥" + PriceUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originPriceText);
                // setFlags replaces every flag on this paint rather than adding one, which is why
                // anti-aliasing is passed again along with the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);     //中划线
                tvPrice.setText(goodsShareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsShareBean.getQuan_price())));
                // The month-and-day text further down overwrites this text, so that later text is
                // the one shown.
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShareBean.getGoods_end_time()));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type()+"¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }
            //渠道
            if (goodsShareBean.getIs_tmall() == 1) {
                // An is_tmall of 1 picks the Tmall tag. Any other value, 0 included, picks the
                // Taobao tag.
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            //商品名
            String titleText = goodsShareBean.getTitle();
            // A null or empty title leaves tvGoodsName unchanged.
            if (!TextUtils.isEmpty(titleText)) {
                SpannableString spannableString = new SpannableString(titleText);//获取你所要赋值的spannableString
                // Only the first line is indented, by 23 dp. The second argument of 0 makes later
                // lines start at the left edge.
                spannableString.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置缩进
                tvGoodsName.setText(spannableString);
            }
            //过期时间
            long timeStamp = this.goodsShareBean.getGoods_end_time() * 1000L;
            // The end time is taken as seconds and multiplied by 1000L into a long of
            // milliseconds. For example, 1700000000 becomes 1700000000000, a value too large for
            // an int. The text holds the month and day only, with no year.
            String limitDateText = DateFormatUtil.getMonth(timeStamp) + "月" + DateFormatUtil.getDayOfMonth(timeStamp) + "日前有效";
            tvLimitDate.setText(limitDateText);
        }
    }

    /**
     * Returns the bound view itself, so callers can load an image into it directly. It is null
     * after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Swaps in the error drawable and leaves visibility unchanged.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * One flag controls both the tip text and the QR image. INVISIBLE rather than GONE keeps their
     * space in the poster.
     */
    public void setShareVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a null or empty URL the image is shown whatever the flag says, and it keeps its current
     * drawable, such as the error image from showQrError. Otherwise visibility follows the flag,
     * and a QR bitmap is built from the URL on the calling thread and then set.
     */
    public void loadQrCode(String url, boolean visible) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
}
