package com.privator.shoppingguide.page.index.nine.bean;

/** A navigation entry or a goods tab of the nine tab: shown title, goods tag, picture (entries only). */
public class NineEntryBean {

    private String title;
    private String tag;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }
}
