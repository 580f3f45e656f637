/*
 * Parsed user/center answer for the personal page: the user and sign-in figures, an optional
 * banner and three lists of link entries.
 */
package com.privator.shoppingguide.page.index.personal.bean;

import java.util.List;

public class PersonalCenterBean {
    public String nickname;
    public String avatar;
    public boolean signed;
    public int signDays;
    public int signPoints;
    public String points;
    public String estimateThisMonth;
    public String estimateLastMonth;
    public Entry banner;
    public List<Entry> tkTools;
    public List<Entry> activities;
    public List<Entry> tools;

    /**
     * A titled link with an icon. When the link is null, tapping the entry does nothing.
     */
    public static class Entry {
        public String title;
        public String icon;
        public String link;
    }
}
