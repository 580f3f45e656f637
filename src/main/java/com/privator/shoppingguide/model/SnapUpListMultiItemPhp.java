/*
 * Holds one of two row kinds. Callers set the payload that matches the type fixed at construction,
 * and the other getter returns null unless it is also set.
 */
package com.privator.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/** A row of the snap-up rank: type 1 the top-three card (rankTopSnap), type 2 one further good (rankListSnap). */
public class SnapUpListMultiItemPhp {
    /**
     * Final, so a row's kind cannot change after creation; to change it, build a new item.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
