/*
 * Holds one order as the strings the server sends, for the order list adapter and the search
 * dialog. It has only getters, so its fields are set when JSON is parsed, as
 * OrderListLocalPresenter does with Gson.
 */
package com.privator.shoppingguide.page.point.bean;

public class OrderBean {
    private String orderNo;
    private String goodsTitle;
    private String payPrice;
    private String statusText;
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCreateTime() {
        return createTime;
    }
}
