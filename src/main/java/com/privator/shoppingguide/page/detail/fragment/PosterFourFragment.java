/*
 * Renders a share poster for one product: a large picture, three small ones, price and coupon
 * lines, a platform tag, the title, an expiry date and an optional QR code with a tip. newInstance
 * packs the product, the picture URLs and a show flag into the arguments. initView needs the views
 * already bound; it sizes the pictures, reads the arguments back, loads four images, applies the
 * share visibility and fills the text through bindGoods. Afterwards the owner drives the QR area
 * through getQrImageView, loadQrCode, showQrError and setShareVisible.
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

public class PosterFourFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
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
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set only from the arguments in initView, and stays null when no arguments were supplied.
     */
    private GoodsShareBean shareGoods;
    /**
     * Starts empty but is replaced by the arguments list, which becomes null when the "pics" key
     * is missing.
     */
    private ArrayList<String> picUrls = new ArrayList<>();


    /**
     * The bean is stored with putSerializable, so GoodsShareBean must be Serializable. These keys
     * must match the ones initView reads, and show becomes the starting visibility of the QR image
     * and its tip.
     */
    public static PosterFourFragment newInstance(GoodsShareBean shareGoods, ArrayList<String> picUrls, boolean show) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(AppConstants.BEAN_KEY, shareGoods);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The large picture is a square whose side is the 260dp conversion minus the 20dp
        // conversion. If dp2px(260.0) returns 780 and dp2px(20.0) returns 60, the side is 720 px.
        layoutParams1.width = ScreenUtil.dp2px(260.0) - ScreenUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small square is a third of the 260dp value minus the 20dp value, with integer
        // division done first. With 780 and 60 that is 260 - 60 = 200 px; with 520 and 40 it is
        // 173 - 40 = 133 px.
        layoutParams2.width = ScreenUtil.dp2px(260.0)/3 - ScreenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = ScreenUtil.dp2px(260.0)/3 - ScreenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = ScreenUtil.dp2px(260.0)/3 - ScreenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);



        Bundle bundle = getArguments();
        // Without arguments nothing is loaded or bound, and the QR area keeps whatever visibility
        // the layout gives it.
        if (bundle != null) {
            shareGoods = (GoodsShareBean) bundle.getSerializable(AppConstants.BEAN_KEY);
            picUrls = bundle.getStringArrayList("pics");
            // With fewer than four URLs, or a null list, no picture is loaded at all. A longer
            // list uses only its first four entries: the large picture first, then the three small
            // ones.
            if (picUrls != null && picUrls.size() > 3) {
                ImageLoadHelper.loadImage(picUrls.get(0), posterPic1,5f);
                ImageLoadHelper.loadImage(picUrls.get(1), posterPic2,5f);
                ImageLoadHelper.loadImage(picUrls.get(2), posterPic3,5f);
                ImageLoadHelper.loadImage(picUrls.get(3), posterPic4,5f);
            }
            // A missing "show" key hides the tip and QR image. This runs before bindGoods, so
            // visibility is applied even when the bean is null.
            setShareVisible(bundle.getBoolean("show", false));
            bindGoods(shareGoods);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must define every id the binder looks up, or binding fails.
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected Presenter createPresenter() {
        // A bare Presenter, since this fragment does nothing through its presenter.
        return new Presenter<>();
    }


    /**
     * 绑定商品信息
     */
    private void bindGoods(GoodsShareBean shareGoods) {
        // A null bean leaves every text view and the channel image as the layout defines them.
        if (shareGoods != null) {


            // A coupon counts only when the parsed coupon price is above zero; anything parsing to
            // zero or less takes the no-coupon branch.
            boolean hasCoupon = PriceUtil.parsePrice(shareGoods.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);

                //价格
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String origin = "¥" + PriceUtil.formatPrice(shareGoods.getOriginal_price());
                tvPriceOrigin.setText(origin);
                // setFlags replaces all of the paint's flags, so strike-through and anti-aliasing
                // are passed together to keep both.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareGoods.getPrice());
                // The prefix is the price label text followed by the yuan sign. The coupon line is
                // the formatted coupon amount followed by a yuan-coupon suffix.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareGoods.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(shareGoods.getQuan_price())));

            } else {
                // INVISIBLE keeps the coupon block's space, so the rest of the poster does not
                // shift. This branch leaves tvPriceOrigin as it was, and it takes the prefix from
                // the price type rather than the price text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareGoods.getGoods_price_type() + "¥");
                tvPrice.setText(shareGoods.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the Tmall tag; every other value shows the
            // Taobao tag.
            boolean isTmall = shareGoods.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = shareGoods.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents only the first line of the title by 23dp and starts later lines at the
                // margin. An empty or null title keeps whatever text the view already had.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is treated as seconds and multiplied by a long 1000 to give
            // milliseconds, so the product is computed in long arithmetic. It reads the field,
            // which initView passes in as the same object as the parameter.
            long limitTime = this.shareGoods.getGoods_end_time() * 1000L;
            // The label joins the month and day of that instant with Chinese month and day markers
            // and a valid-before suffix.
            String limitDate = DateFormatUtil.getMonth(limitTime) + "月" + DateFormatUtil.getDayOfMonth(limitTime) + "日前有效";
            tvLimitDate.setText(limitDate);


        }
    }

    /**
     * Hands the QR view to callers that want to fill it themselves; it returns null after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showQrError(){
        // Swaps in the error image without touching visibility, so the QR view stays hidden if
        // setShareVisible(false) was the last call.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setShareVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the space for the tip and QR code reserved, so toggling
        // them does not reflow the poster.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }



    /**
     * An empty URL only makes the image visible and keeps whatever bitmap it already shows, such
     * as the error image. A non-empty URL sets the image's visibility from show and
     * leaves tv_tip1 unchanged.
     */
    public void loadQrCode(String qrUrl, boolean show) {

        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // The bitmap is still built and set when show is false, so a later
            // setShareVisible(true) reveals it without building it again.
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(qrBitmap);

        }

    }

}
