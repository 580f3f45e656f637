/*
 * Serializable so it can travel in an Intent extra to the goods detail screen. The opener fills
 * the fields through the setters, and any field left unset stays null.
 */
package com.privator.shoppingguide.model;

import java.io.Serializable;

/** What the goods detail screen is opened with. */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
