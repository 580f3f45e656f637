package com.dtk.lib_net.request;

import android.support.v4.app.FragmentActivity;

import com.dtk.lib_net.params.ParamsUtil;

import java.util.Map;

public final class ParamsBuilder {
    private ParamsBuilder() {
    }

    public static Map<String, String> build(Map<String, String> params, FragmentActivity activity) {
        return ParamsUtil.buildParams(params, activity);
    }
}
