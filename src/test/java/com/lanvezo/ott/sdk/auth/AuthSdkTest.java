package com.lanvezo.ott.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvezo.ott.sdk.beans.BesTVResult;
import com.lanvezo.ott.sdk.service.AuthenDaemonService;
import com.lanvezo.ott.sdk.service.AutoLoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthSdkTest {

    @Test
    public void initStartsDaemonWhichStartsAutoLoginAndLoginIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(AuthSdk.login());

        AuthSdk.init(app, false);
        Intent daemon = shadowOf(app).getNextStartedService();
        assertEquals(AuthenDaemonService.class.getName(), daemon.getComponent().getClassName());

        Robolectric.buildService(AuthenDaemonService.class, daemon).create().startCommand(0, 1);
        Intent login = shadowOf(app).getNextStartedService();
        assertEquals(AutoLoginService.class.getName(), login.getComponent().getClassName());

        BesTVResult result = AuthSdk.login();
        assertFalse(result.isSuccessed());
        assertEquals(-92, result.getResultCode());
        assertEquals("Cannot connect to the server", result.getResultMsg());
    }
}
