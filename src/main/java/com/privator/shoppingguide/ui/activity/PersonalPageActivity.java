/*
 * Shows a page title chosen by the code in the intent, subtracting 20005 to index the
 * old_personal_pages array.
 */
package com.privator.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

/** A personal-centre page: the title of the page whose code (20005-20008) it is handed. */
public class PersonalPageActivity extends Activity {
    public static final String EXTRA_CODE = "page_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);
        String[] titles = getResources().getStringArray(R.array.old_personal_pages);
        // A missing code defaults to 20005 (index 0). The index is clamped into the array: 20007
        // gives 2, 20012 gives the last entry, 19999 gives 0.
        int index = getIntent().getIntExtra(EXTRA_CODE, 20005) - 20005;
        ((TextView) findViewById(R.id.tv_personal_page_title)).setText(titles[Math.max(0, Math.min(index, titles.length - 1))]);
    }
}
