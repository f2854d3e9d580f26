package com.tv.wellavex.ui.children.black;

import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The parent's blacklist: the server's list is shown, and choosing a video takes it off. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenBlackActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void choosingABlacklistedVideoTakesItOff() throws Exception {
        AppServer server = AppServer.shared();
        server.childrenBlacklist.add("105");
        ChildrenBlackActivity screen = Screens.start(ChildrenBlackActivity.class, null);
        // Menu on a video turns the list to deleting; choosing a video then takes it off.
        View video = Screens.waitFor(screen, "Little Fox");
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Screens.pause();
        video.performClick();
        for (int i = 0; i < 50 && server.childrenBlacklist.contains("105"); i++) {
            Screens.pause();
        }
        assertFalse(server.childrenBlacklist.contains("105"));
    }

    /** A blacklisted video's tile shows its picture, loaded from the address the server gives. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlacklistedVideosTileShowsItsPicture() throws Exception {
        AppServer.shared().childrenBlacklist.add("105");
        ChildrenBlackActivity screen = Screens.start(ChildrenBlackActivity.class, null);
        ImageView picture = Screens.waitFor(screen, "Little Fox").findViewById(R.id.view_children_black_item_img);
        // the placeholder is a colour; the loaded picture a bitmap
        PayScreens.await("the picture did not load", () -> picture.getDrawable() instanceof BitmapDrawable);
        Screens.png(screen, "children-blacklist");
    }
}
