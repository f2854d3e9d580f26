package com.tv.wellavex.ui.commonpage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CommonPageActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void showsTheRowsOfItsNavItem() throws Exception {
        AppServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPageActivity.class)
                .putExtra(CommonPageActivity.KEY_NAV_ID, "2").putExtra(CommonPageActivity.KEY_NAV_CID, "2");
        assertNotNull(Screens.waitFor(Screens.start(CommonPageActivity.class, intent), "Classic movies"));
    }

    @Test
    public void closesWithoutItsNavItem() {
        assertTrue(Screens.start(CommonPageActivity.class, null).isFinishing());
    }
}
