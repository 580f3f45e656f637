package com.privator.shoppingguide.page.index.home.bean;

import java.util.List;

/** Answers of the home routes. */
public class HomeData {
    /** home/columns: the pager's columns (type "pick" = featured page, "web" = web column) and the float ad. */
    public List<Column> columns;
    public String float_image;
    public String float_url;

    public static class Column {
        public String id;
        public String name;
        public String type;
        public String url;
    }

    /** home/sign-state */
    public static class SignState {
        public boolean signed;
        public int unread;
    }

    /** home/strategy */
    public static class Strategy {
        public boolean show;
        public String url;
    }

    /** home/pick-goods */
    public static class GoodsPage {
        public int total;
        public List<Goods> list;
    }

    public static class Goods {
        public String id;
        public String title;
        public String image;
        public String price;
    }
}
