package com.privator.shoppingguide.bean;

/** A category of the old home tab: its page title and the tag its goods grid asks for. */
public class OldCateBean {
    private String tag;
    private String name;

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }
}
