package com.tv.wellavex.ui.elder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.children.mode.ChildrenModeHelper;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ElderHomeActivityTest {

    @Test
    public void elderModeStartsOnTheElderHomeWithTheServersRows() throws Exception {
        AppServer.shared();
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, 1L);
        ChildrenModeHelper.switchUserMode(3);
        Intent home = Screens.nextStarted(Screens.start(SplashActivity.class, null));
        assertEquals(ElderHomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(Screens.waitFor(Screens.start(ElderHomeActivity.class, home), "Hot now"));
    }
}
