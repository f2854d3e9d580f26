package com.tv.wellavex.ui.children.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.KSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.children.mode.ChildrenModeHelper;
import app.children.password.ChildPassword;
import stubs.server.AppServer;

/** The children's home shows the server's rows; leaving for the standard mode takes the parent's password. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenHomeActivityTest {

    @Test
    public void theParentsPasswordLeavesChildMode() throws Exception {
        AppServer.shared();
        ChildrenModeHelper.switchUserMode(2);
        ChildPassword.saveChildPassword("1234");
        ChildrenHomeActivity home = Screens.start(ChildrenHomeActivity.class, null);
        assertNotNull(Screens.waitFor(home, "Hot now"));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_view).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ViewGroup keys = password.findViewById(R.id.keyboard_layout);
        for (int key : new int[]{0, 1, 2, 3}) {
            keys.getChildAt(key).performClick();
        }

        assertEquals(KSMainActivity.class.getName(), Screens.nextStarted(home).getComponent().getClassName());
        assertFalse(ChildrenModeHelper.isChildMode());
    }
}
