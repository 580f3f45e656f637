/*
 * Shows the message centre in the shared plain home layout. The title comes from a string
 * resource, and the content is the event route of the IntentDataBean passed as the "intentBean"
 * extra.
 */
package com.privator.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.IntentDataBean;

/** The message centre: a title and the stat route it was opened with. */
public class MessageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_plain);
        ((TextView) findViewById(R.id.tv_home_plain_title)).setText(R.string.home_msg);
        // When the intent carries no such extra, the bean is null and the content is set to an
        // empty string instead.
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        ((TextView) findViewById(R.id.tv_home_plain_content)).setText(bean == null ? "" : bean.getEventRoute());
    }
}
