/*
 * Shows a three-picture goods share poster: a large square picture, two smaller square pictures, a
 * price with an optional coupon, a platform tag, the title, a validity date, and a QR image with a
 * tip. newInstance stores the goods bean, picture URLs and a show flag as arguments. initView
 * relies on the ButterKnife fields being bound; it sizes and loads the three pictures, applies the
 * show flag and fills the text through bindGoodsInfo. Callers then update the QR area with
 * loadQrCode, showQrError and setShareVisible, or get the QR view from getQrImageView.
 */
package com.privator.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

public class PosterThreeFragment extends BaseMvpFragment {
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

  /**
   * Set from the arguments in initView before bindGoodsInfo runs, which matters because that
   * method reads the end time from this field rather than from its parameter.
   */
  private GoodsShareBean shareBean;

  /**
   * Replaced in initView by the argument list, which is null when the key is absent.
   */
  private ArrayList<String> pics = new ArrayList<>();

  public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean show) {
    Bundle args = new Bundle();
    PosterThreeFragment fragment = new PosterThreeFragment();
    args.putSerializable(AppConstants.BEAN_KEY, shareBean);
    args.putStringArrayList("pics", pics);
    args.putBoolean("show", show);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View rootView) {

    ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
    params1.width = ScreenUtil.dp2px(260.0);
    params1.height = params1.width;
    posterPic1.setLayoutParams(params1);

    ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
    // Each small picture's side is half the main width minus 20 dp, using integer division. For
    // example, if dp2px returns 520 and 40, the side is 520 / 2 - 40 = 220 px; an odd width such
    // as 781 drops the remainder and halves to 390.
    params2.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
    params2.height = params2.width;
    posterPic2.setLayoutParams(params2);

    ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
    params3.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
    params3.height = params3.width;
    posterPic3.setLayoutParams(params3);

    Bundle arguments = getArguments();
    if (arguments != null) {
      shareBean = (GoodsShareBean) arguments.getSerializable(AppConstants.BEAN_KEY);
      pics = arguments.getStringArrayList("pics");
      // The three pictures load only when at least three URLs exist. With two or fewer URLs none
      // are loaded, and any URLs beyond the third are ignored.
      if (pics != null && pics.size() > 2) {
        ImageLoadHelper.loadImage(pics.get(0), posterPic1, 5.0F);
        ImageLoadHelper.loadImage(pics.get(1), posterPic2, 5.0F);
        ImageLoadHelper.loadImage(pics.get(2), posterPic3, 5.0F);
      }
      setShareVisible(arguments.getBoolean("show", false));
      bindGoodsInfo(shareBean);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_goods_share_poster_make3;
  }

  @Override
  protected Presenter createPresenter() {
    return new Presenter();
  }

  private void bindGoodsInfo(GoodsShareBean info) {
    if (info == null) return;

    // The coupon branch runs only when the parsed coupon amount is above zero. A parsed 5 shows
    // the coupon row and a struck-through original price; 0 hides the row.
    final boolean isCoupon = PriceUtil.parsePrice(info.getQuan_price()) > 0;
    if (isCoupon) {
      layoutCoupon.setVisibility(View.VISIBLE);
      tvPriceOrigin.setVisibility(View.VISIBLE);

      String origin = "¥" + PriceUtil.formatPrice(info.getOriginal_price());
      tvPriceOrigin.setText(origin);
      // setFlags replaces all of the paint's flags, so anti-aliasing is set together with the
      // strike-through.
      tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      tvPrice.setText(info.getPrice());
      tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", info.getGoods_price_text()));
      tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(info.getQuan_price())));
    } else {
      // INVISIBLE keeps the coupon row's space so nothing shifts. The prefix here comes from
      // getGoods_price_type, not getGoods_price_text.
      layoutCoupon.setVisibility(View.INVISIBLE);
      tvPricePre.setText(info.getGoods_price_type() + "¥");
      tvPrice.setText(info.getPrice());
    }

    // 1：天猫商品，其他：淘宝商品
    boolean isTmall = info.getIs_tmall() == 1;
    if (isTmall) {
      imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
    } else {
      imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
    }

    String title = info.getTitle();
    if (!TextUtils.isEmpty(title)) {
      SpannableString ss = new SpannableString(title);
      // Indents only the first line of the title by 23 dp; later lines start flush. An empty title
      // leaves the text view unchanged.
      LeadingMarginSpan.Standard standard =
          new LeadingMarginSpan.Standard(DensityUtil.dip2px(tvGoodsName.getContext(), 23), 0);
      ss.setSpan(standard, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      tvGoodsName.setText(ss);
    }

    // Converts seconds to milliseconds. The long literal makes the product a long, so a value like
    // 2,000,000,000 does not overflow int.
    long limitTime = shareBean.getGoods_end_time() * 1000L;
    // The label follows the pattern <month>月<day>日前有效, built from two DateFormatUtil parts of the
    // same timestamp.
    String day = DateFormatUtil.getMonth(limitTime) + "月" + DateFormatUtil.getDayOfMonth(limitTime) + "日前有效";
    tvLimitDate.setText(day);
  }

  public void showQrError() {
    Drawable drawable = getResources().getDrawable(R.drawable.view_error_qr);
    imgQrShare.setImageDrawable(drawable);
  }

  public void setShareVisible(boolean show) {
    tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

  }

  /**
   * An empty or null url only makes the QR image visible, keeping its current drawable. Otherwise
   * visibility follows showTip and the image becomes a bitmap generated from url.
   */
  public void loadQrCode(String url, boolean showTip) {
    if (TextUtils.isEmpty(url)) {
      imgQrShare.setVisibility(View.VISIBLE);
    } else {
      imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
      Bitmap bitmap = QrBitmapUtil.createQrBitmap(url);
      imgQrShare.setImageBitmap(bitmap);
    }
  }

  public AppCompatImageView getQrImageView(){
    return imgQrShare;
  }

  /**
   * Bound by the binder together with the two small pictures below. initView resizes posterPic2
   * and posterPic3 but never touches this layout.
   */
  @Bind(R.id.layout_colum1)
  LinearLayout layout_colum1;

  @Bind(R.id.poster_pic_2)
  SuperDraweeView posterPic2;

  @Bind(R.id.poster_pic_3)
  SuperDraweeView posterPic3;
}
