package com.dtk.lib_base.entity;

import java.util.List;

/** One page of the share history: total matching records and the page's records. */
public class ShareHistoryListResponse {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
