/*
 * Parsed nine/index answer holding the navigation row entries and the goods tabs, both as
 * NineEntryBean lists.
 */
package com.privator.shoppingguide.page.index.nine.bean;

import java.util.List;

public class NineIndexBean {

    private List<NineEntryBean> navs;
    private List<NineEntryBean> tabs;

    public List<NineEntryBean> getNavs() {
        return navs;
    }

    public List<NineEntryBean> getTabs() {
        return tabs;
    }
}
