package com.privator.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.dataoke.shoppingguide.app456439.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appNameResolves() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Shopping Guide", app.getString(R.string.app_name));
    }
}
