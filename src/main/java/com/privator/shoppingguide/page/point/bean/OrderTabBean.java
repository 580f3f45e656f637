package com.privator.shoppingguide.page.point.bean;

import java.io.Serializable;

/** One order tab: its name and the order status it lists ("0" = all). */
public class OrderTabBean implements Serializable {
    private String tabName;
    private String status;

    public String getTabName() {
        return tabName;
    }

    public String getStatus() {
        return status;
    }
}
