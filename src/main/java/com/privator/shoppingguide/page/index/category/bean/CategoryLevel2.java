package com.privator.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/** A level-2 category, shown on the pager page of its level-1 category. */
public class CategoryLevel2 implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
