package com.privator.shoppingguide.page.point.bean;

import java.util.List;

/** The order screen's data: the remind bar text and the tabs. */
public class OrderTabsBean {
    private String remind;
    private List<OrderTabBean> tabs;

    public String getRemind() {
        return remind;
    }

    public List<OrderTabBean> getTabs() {
        return tabs;
    }
}
