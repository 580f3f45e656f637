package com.dtk.lib_base.entity;

/** A category of the snap-up rank: one tab. */
public class SnapUpCategoryEntityPhp {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
