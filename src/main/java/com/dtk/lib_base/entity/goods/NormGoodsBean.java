package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/** One goods row of a list answer (fields as the server names them). */
public class NormGoodsBean implements Serializable {
    private String id;
    private String image;
    private String title;

    public String getId() { return id; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
}
