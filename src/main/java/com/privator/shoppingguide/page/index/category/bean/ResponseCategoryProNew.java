/*
 * Gson target for the category answer: a status number plus the level-1 list.
 */
package com.privator.shoppingguide.page.index.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of r=list/cates: the level-1 categories. */
public class ResponseCategoryProNew {
    /**
     * The JSON key code lands in status.
     */
    @SerializedName("code")
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
