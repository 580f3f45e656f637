package com.dtk.lib_base;

/** Bundle keys shared by the pages. */
public class AppConstants {
    /** The goods handed to a share poster page. */
    public static final String BEAN_KEY = "bean";
}
