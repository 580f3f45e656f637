package com.privator.shoppingguide.page.index.category.bean;

import java.util.List;

/** A level-1 category of the category tab, with its level-2 categories. */
public class CategoryLevel1 {
    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
