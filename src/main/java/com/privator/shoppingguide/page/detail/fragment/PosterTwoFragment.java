/*
 * Builds a share poster for one goods item: two square product pictures, price and coupon details,
 * a channel tag, the title, an end time and an optional QR code. newInstance packs the goods bean,
 * the picture URLs and a QR visibility flag into the arguments. initView sizes the pictures, reads
 * those arguments back, loads the first two pictures and fills in the text through bindGoodsInfo.
 * Callers then drive the QR area through setShareVisible, loadQrCode and showQrError, and
 * getQrImageView exposes that same view.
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
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.date.DateFormatUtil;
import com.privator.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.AppConstants;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @描述 类功能：商品分享海报页面
 */
public class PosterTwoFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;// 优惠券金额
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;// 优惠券
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;// 商品渠道
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;// 商品标题
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate; // 商品结束时间
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;// 商品信息

    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;// 提醒
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;// 现价前置文案
    @Bind(R.id.tv_price)// 现价
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)// 原价
    AppCompatTextView tvPriceOrigin;

    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;



    /**
     * Set only from the arguments in initView. It stays null when there are no arguments, and
     * bindGoodsInfo then returns without touching any view.
     */
    private GoodsShareBean goodsBean;

    /**
     * Starts empty, but initView replaces it with the argument list, which may be null. Pictures
     * load only when the list holds at least two URLs, and any URLs after the second are ignored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here (the bean key, "pics" and "show") must match the ones initView reads.
     * The bean travels as a Serializable, so GoodsShareBean has to stay serializable.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean bean, ArrayList<String> picList,
                                                boolean show){
        Bundle bundle = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        bundle.putSerializable(AppConstants.BEAN_KEY, bean);
        bundle.putStringArrayList("pics", picList);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter<>();
    }

    @Override
    protected void initView(View view) {
        // Both pictures are forced to a 260dp square whatever size the layout gives them. The
        // params come from the bound views, so binding must already have happened.
        ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
        params1.width = ScreenUtil.dp2px(260);
        params1.height = params1.width;
        posterPic1.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = ScreenUtil.dp2px(260);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        Bundle arg = getArguments();
        if (arg != null) {
            goodsBean = (GoodsShareBean) arg.getSerializable(AppConstants.BEAN_KEY);
            picUrls = arg.getStringArrayList("pics");
            // Each picture needs its own URL, so a list with only one URL leaves both pictures
            // unloaded.
            if (picUrls != null && picUrls.size() > 1){
                ImageLoadHelper.loadImage(picUrls.get(0),posterPic1,5.0F);
                ImageLoadHelper.loadImage(picUrls.get(1),posterPic2,5.0F);
            }
            // A missing "show" value defaults to false, which hides both the QR image and the tip.
            setShareVisible(arg.getBoolean("show",false));
            bindGoodsInfo(goodsBean);
        }
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // Whether there is a coupon depends only on the parsed coupon amount. An amount that
        // parses to 0 or less takes the no-coupon branch.
        boolean hasCoupon = PriceUtil.parsePrice(goodsBean.getQuan_price()) > 0;

        if (hasCoupon){ // 有优惠券
            layoutCoupon.setVisibility(View.VISIBLE);
            tvPriceOrigin.setVisibility(View.VISIBLE);
            String price = "" + PriceUtil.formatPrice(goodsBean.getOriginal_price());
            tvPriceOrigin.setText(price);
            // setFlags replaces all of the paint's flags rather than adding to them, leaving only
            // strike-through and anti-aliasing.
            tvPriceOrigin.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); // 原价加中划线
            tvPrice.setText(goodsBean.getPrice());
            tvPricePre.setText(String.format(Locale.CHINESE, "", goodsBean.getGoods_price_text()));
            tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtil.formatPrice(goodsBean.getQuan_price())));
        }else {
            // INVISIBLE keeps the space of the coupon block, so the rest of the poster does not
            // shift. The original-price view is not touched in this branch and keeps the
            // visibility it already has.
            layoutCoupon.setVisibility(View.INVISIBLE);
            tvPricePre.setText(goodsBean.getGoods_price_type() + "");
            tvPrice.setText(goodsBean.getPrice());
        }
        // Only the value 1 selects the first channel tag. Every other value, including 0, gets the
        // second one.
        if (goodsBean.getIs_tmall() == 1) {
            imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
        } else {
            imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
        }
        String goodsTitle = goodsBean.getTitle();
        if (!TextUtils.isEmpty(goodsTitle)){
            SpannableString spannableString = new SpannableString(goodsTitle);
            // The 23dp margin indents only the first line of the title; the following lines get 0.
            // An empty title leaves the view's existing text unchanged.
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dip2px
                    (tvGoodsName.getContext(), 23), 0);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(spannableString);
        }

        // Multiplying by the long 1000L does the arithmetic in long, so a value in seconds becomes
        // milliseconds without int overflow. For example, 1,700,000,000 becomes 1,700,000,000,000.
        long deadLine = goodsBean.getGoods_end_time()*1000L;
        String limitDate = DateFormatUtil.formatDate(deadLine) + ""
                + DateFormatUtil.formatTime(deadLine) + "";
        tvLimitDate.setText(limitDate);
    }

    /**
     * Shows or hides the QR image and the tip together. INVISIBLE keeps their space in the poster
     * layout.
     */
    public void setShareVisible(boolean show){
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With an empty URL, the QR view is made visible whatever show says, and no new bitmap is set.
     * Otherwise visibility follows show, and a QR bitmap generated from the URL replaces the
     * current image.
     */
    public void loadQrCode(String url, boolean show){
        if (TextUtils.isEmpty(url)){
            imgQrShare.setVisibility(View.VISIBLE);
        }else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Swaps in the error drawable without changing the visibility of the QR view.
     */
    public void showQrError(){
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the live view rather than a copy, so any change made through it shows up on this
     * poster.
     */
    public AppCompatImageView getQrImageView(){
        return imgQrShare;
    }

}
