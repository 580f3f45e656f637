package com.privator.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/** One goods of a round: the common goods fields and its prices and sales. */
public class DdqNewListBean extends NormGoodsBean {

    private String price;
    private String original_price;
    private int sales;

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSales() {
        return sales;
    }
}
