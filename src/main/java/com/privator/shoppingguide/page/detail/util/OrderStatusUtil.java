/*
 * Maps order states between display labels and status code strings. parseStatus turns a Chinese
 * filter label into a code, and formatStatus turns a code back into display text. needLine only
 * affects the HAS_LOSE_EFFICACY code.
 */
package com.privator.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * 订单状态辅助类
 */

public class OrderStatusUtil {
    /**
     * 状态转换-String-->String
     */
    public static String parseStatus(String statusStr) {
        // A null, empty or unmatched label returns the same empty string, so callers cannot tell
        // these cases apart. Matching is exact and case-sensitive.
        String status = "";
        if (TextUtils.isEmpty(statusStr)) {
            return status;
        }
        switch (statusStr) {
            case "全部状态":
                status = "ALL";
                break;
            case "已付款":
                status = "HAS_PAID";
                break;
            case "已失效":
                status = "HAS_LOSE_EFFICACY";
                break;
            case "已到账":
                status = "HAS_ARRIVE";
                break;
            case "已结算":
                status = "HAS_ACCOUNT";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * 状态码转展示文案
     */
    public static String formatStatus(String statusStr, boolean needLine) {
        // Uses the same rule as parseStatus: null, empty and unknown codes all fall through to the
        // initial empty string.
        String status = "";
        if (TextUtils.isEmpty(statusStr)) {
            return status;
        }
        switch (statusStr) {
            case "ALL":
                status = "";
                break;
            case "HAS_PAID":
                status = "";
                break;
            case "HAS_LOSE_EFFICACY":
                // For this code, needLine true gives "--". This is the only place where the flag
                // changes the result.
                status = needLine ? "--" : "";
                break;
            case "HAS_ARRIVE":
                status = "";
                break;
            case "HAS_ACCOUNT":
                status = "";
                break;
            default:
                break;
        }
        return status;
    }
}
