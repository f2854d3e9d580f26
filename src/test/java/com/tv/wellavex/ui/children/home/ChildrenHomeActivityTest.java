package com.tv.wellavex.ui.children.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.KSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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

    /** The children's home rows' tiles show their videos' pictures (River Town's first). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRowsTilesShowTheirPictures() throws Exception {
        AppServer.shared();
        ChildrenModeHelper.switchUserMode(2);
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ChildrenHomeActivity home = Screens.start(ChildrenHomeActivity.class, null);
        assertNotNull(Screens.waitFor(home, "River Town"));
        HomeVideoItemView tile = com.tv.wellavex.Screens.first(home.getWindow().getDecorView(), HomeVideoItemView.class);
        PayScreens.await("River Town's picture", () -> Pictures.shows(tile.coverImage, 0xFF1E8449));
        Screens.png(home, "children-home");
    }
}
