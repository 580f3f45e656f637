/*
 * Gson fills it from getOldGoods answers, and OldGoodsGridAdapter reads it to draw a cell.
 */
package com.privator.shoppingguide.bean;

/** One goods cell of the older tabs' grids. */
public class OldGoodsBean {
    private String id;
    private String title;
    private String image;
    /**
     * Kept as text; PriceUtil turns it into the price that is shown.
     */
    private String price;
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

    public int getSales() {
        return sales;
    }
}
