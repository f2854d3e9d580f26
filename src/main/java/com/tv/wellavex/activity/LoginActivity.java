/*
 * Opens a full-screen login dialog. When preferences already mark the user as logged in, the
 * dialog is shown at once in its logged-in state. Otherwise a login request is sent, and its
 * result goes to a LoginCallback that holds this activity.
 */
package com.tv.wellavex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tv.wellavex.R;
import com.tv.wellavex.dialog.LoginDialog;
import com.tv.wellavex.net.HttpHelper;
import com.tv.wellavex.utils.dataUtil.SpUtil;

public class LoginActivity extends Activity {
    LoginDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zxing);
        //隐藏系统状态栏
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog = new LoginDialog(this,R.style.CustomDialog);
        // The stored flag defaults to false, so with nothing saved the network request path is
        // taken.
        if (SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN,false)){
            dialog.setLoggedIn(true);
            dialog.show();
        }else{
            // In this branch the dialog is built but not shown here.
            HttpHelper.requestLogin(this,"", new LoginCallback(this));
        }

    }
}
