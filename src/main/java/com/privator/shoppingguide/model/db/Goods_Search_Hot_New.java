package com.privator.shoppingguide.model.db;

import java.io.Serializable;

/** A hot search word; assign == 1 marks the word recommended in the search bars. */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
