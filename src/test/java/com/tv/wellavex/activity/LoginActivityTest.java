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
    /** The old screens' addresses are fixed once: the server first (one per JVM). */
    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        stubs.server.AppServer.shared();
    }

    @Test
    public void aStoredLoginShowsTheLoggedInDialog() {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertEquals("已登录", ((TextView) dialog.findViewById(R.id.login_state)).getText().toString());
    }

    /** Not signed in: the login address from the server, its QR code to scan. */
    @Test
    public void notSignedInShowsTheServersLoginCode() throws Exception {
        stubs.server.AppServer.shared();
        com.tv.wellavex.ui.Screens.start(LoginActivity.class, null);
        Dialog dialog = null;
        for (int i = 0; i < 400 && !(dialog instanceof LoginDialog && dialog.isShowing()); i++) {
            com.tv.wellavex.ui.Screens.pause();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertEquals("请用微信扫码登录", ((TextView) dialog.findViewById(R.id.login_state)).getText().toString());
    }
}
