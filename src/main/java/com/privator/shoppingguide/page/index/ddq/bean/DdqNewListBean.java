package com.privator.shoppingguide.page.index.ddq.bean;

/** One goods of a round. */
public class DdqNewListBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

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
