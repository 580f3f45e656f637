package com.dtk.lib_net.api;

/** The library's calls to the app's API server; each adds its route (r) to the parameters. */
public enum ApiManager {
    INSTANCE;

    public static final String BASE_URL = "http://api.shopping.example/";
}
