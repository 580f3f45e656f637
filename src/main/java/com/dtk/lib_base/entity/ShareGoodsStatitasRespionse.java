package com.dtk.lib_base.entity;

/** Share statistics: goods shared, orders they brought, commission of those orders (yuan). */
public class ShareGoodsStatitasRespionse {
    private int share_num;
    private int order_num;
    private String commission;

    public int getShare_num() {
        return share_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getCommission() {
        return commission;
    }
}
