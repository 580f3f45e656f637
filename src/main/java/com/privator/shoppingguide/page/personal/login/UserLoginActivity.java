/*
 * Login screen with one button. A tap posts user/login; on a zero code the returned data is saved
 * through UserSessionManager and the screen closes, returning to whatever opened it. A nonzero
 * code shows the server's message and keeps the screen open, and a failed request shows a fixed
 * failure text.
 */
package com.privator.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.ui.widget.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Sign-in stand-in: one button signs in against the server and records the session. */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Each tap sends its own request.
        findViewById(R.id.btn_user_login).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/login");
        ApiClient.getService("http://mapi.example/").userLogin(ParamsUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() != 0) {
                        ToastUtil.show(result.getMsg());
                        return;
                    }
                    // The session is saved before finish, so it is recorded by the time this
                    // screen closes.
                    UserSessionManager.saveLogin(this, result.getData());
                    finish();
                }, error -> ToastUtil.show(getString(R.string.user_login_failed)));
    }
}
