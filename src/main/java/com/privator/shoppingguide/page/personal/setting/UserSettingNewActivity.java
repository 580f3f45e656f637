/*
 * Opens the new user-settings screen by inflating its layout; onCreate attaches no data or
 * listeners, so the whole screen comes from that layout.
 */
package com.privator.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app456439.R;

public class UserSettingNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_new);
    }
}
