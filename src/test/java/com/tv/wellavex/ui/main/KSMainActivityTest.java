package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.AppServer;

/** The main screen (a TV: a large screen) shows the server's tabs, the mine tab first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class KSMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheServersTabs() throws Exception {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, intent).setup().get();
        for (int i = 0; i < 20 && main.navAdapter.getItems().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(4, main.navAdapter.getItems().size());
        assertEquals(20, main.navAdapter.getItems().get(0).getId());
        assertEquals(24, main.navAdapter.getItems().get(1).getId());
        assertTrue(main.fragmentAdapter.getFragment(1) instanceof MainHomeFragment);
    }
}
