package com.dtk.lib_base.entity;

/** Answer of details/save-goods-share-img: where the saved share picture of the goods is. */
public class SaveSharePicResponse {
    private String goodsid;
    private String url;

    public String getGoodsid() {
        return goodsid;
    }

    public String getUrl() {
        return url;
    }
}
