/*
 * One favourite goods row: the server's fields plus a local selection flag used by manage mode.
 */
package com.privator.shoppingguide.page.favorite.bean;

public class CollectGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;
    private boolean invalid;
    /**
     * Being transient, it is skipped by serialization, so a parsed bean starts unchecked and the
     * flag lives only in memory.
     */
    private transient boolean checked;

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

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
