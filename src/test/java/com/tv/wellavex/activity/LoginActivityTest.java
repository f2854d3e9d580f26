package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.dialog.LoginDialog;
import com.tv.wellavex.utils.dataUtil.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void aStoredLoginShowsTheLoggedInDialog() {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertEquals("已登录", ((TextView) dialog.findViewById(R.id.login_state)).getText().toString());
    }
}
