package com.dtk.lib_base;

/** Bundle keys shared by the pages. */
public class AppConstants {
    /** The goods handed to a share poster page (three spellings, one key). */
    public static final String BEAN_KEY = "bean";
    public static final String KEY_BEAN = BEAN_KEY;
    public static final String BUNDLE_KEY_BEAN = BEAN_KEY;
}
