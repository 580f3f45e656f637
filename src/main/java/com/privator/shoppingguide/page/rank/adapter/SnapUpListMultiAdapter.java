/*
 * Shows a category's rank as a multi-type list. The constructor maps item type 1 to the top card
 * layout and type 2 to the rank row layout, and getDefItemViewType reads each item's own type.
 * convert fills either the top card's banner, next-update time and up to three goods, or a single
 * rank row with its number. Clicks are registered per child view, so the host receives them
 * through the item-child click listener.
 */
package com.privator.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.model.SnapUpListMultiItemPhp;
import com.privator.shoppingguide.util.date.DateFormatUtil;

import java.util.List;

/** The rank list: the top-three card (type 1), then one row per further good (type 2, rank 4 on). */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {
    /**
     * Root views of the three top places in order; index i shows the good at position i of the top
     * list.
     */
    private static final int[] TOP_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    /** Called to load the rank again. */
    public interface OnRetryListener {
        void onRetry();
    }

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.item_snap_up_top);
        addItemType(2, R.layout.item_snap_up_rank);
    }

    /** The whole rank comes in one answer: there is no failed load-more row to retry from. */
    public void setOnRetryListener(OnRetryListener listener) {
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The type comes from the item itself, so the data list decides the layout at each
        // position.
        return mData.get(position).getItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 1) {
            List<NormGoodsBean> top = item.getRankTopSnap().getData();
            ImageLoadHelper.loadImage(item.getRankTopSnap().getBanner(), helper.getView(R.id.img_rank_banner), 0f);
            // The deadline is multiplied by the long 1000L, turning seconds into the milliseconds
            // the formatter takes without int overflow.
            helper.setText(R.id.tv_rank_deadline, "下次更新 " + DateFormatUtil.formatTime(item.getRankTopSnap().getDeadline() * 1000L));
            for (int i = 0; i < TOP_IDS.length; i++) {
                View base = helper.getView(TOP_IDS[i]);
                // Fewer than three goods: the missing places are hidden, so they cannot be tapped.
                base.setVisibility(i < top.size() ? View.VISIBLE : View.GONE);
                if (i < top.size()) {
                    // Places are numbered from 1: index 0 is labelled "TOP1" and index 2 "TOP3".
                    bind(base, R.id.tv_rank_top_no, R.id.tv_rank_top_title, R.id.img_rank_top_goods, "TOP" + (i + 1), top.get(i));
                    helper.addOnClickListener(TOP_IDS[i]);
                }
            }
        } else {
            // Rows follow the top card, which holds ranks 1 to 3, so adapter position 1 shows 4
            // and position 2 shows 5; this relies on the card sitting at position 0.
            bind(helper.itemView, R.id.tv_snap_up_rank_no, R.id.tv_snap_up_title, R.id.img_snap_up_goods,
                    String.valueOf(helper.getAdapterPosition() + 3), item.getRankListSnap());
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    /**
     * Shared by both item types: each caller passes its own root view and the ids from its own
     * layout.
     */
    private static void bind(View view, int noId, int titleId, int imageId, String no, NormGoodsBean goods) {
        ((TextView) view.findViewById(noId)).setText(no);
        ((TextView) view.findViewById(titleId)).setText(goods.getTitle());
        ImageLoadHelper.loadImage(goods.getImage(), view.findViewById(imageId), 4f);
    }
}
