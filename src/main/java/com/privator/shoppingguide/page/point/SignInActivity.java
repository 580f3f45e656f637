package com.privator.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

/** The daily sign-in screen: a title (it is started without extras). */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        ((TextView) findViewById(R.id.tv_home_plain_title)).setText(R.string.home_sign);
    }
}
