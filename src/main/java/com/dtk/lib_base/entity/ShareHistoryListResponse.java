package com.dtk.lib_base.entity;

import java.util.List;

/** One page of the share history: total matching records and the page's records. */
public class ShareHistoryListResponse {
    private int total;
    private int pageNo;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goodsid;
        private String title;
        private String pic;
        private String date;
        private String status;
        private String commission;

        public String getGoodsid() {
            return goodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getCommission() {
            return commission;
        }
    }
}
