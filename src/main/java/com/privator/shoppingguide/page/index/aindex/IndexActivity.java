package com.privator.shoppingguide.page.index.aindex;

import android.support.v4.app.FragmentActivity;

/**
 * The launcher: hosts the six index tabs.
 */
public class IndexActivity extends FragmentActivity {

    public void refreshHeader() {
    }

    public void resetTitleBar() {
    }
}
