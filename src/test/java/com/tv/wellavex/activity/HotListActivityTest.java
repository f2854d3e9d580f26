package com.tv.wellavex.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tv.wellavex.screen.HotListScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest {
    /** The old screens' addresses are fixed once: the server first (one per JVM). */
    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        stubs.server.AppServer.shared();
    }

    @Test
    public void showsTheHotListScreen() {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        assertTrue(activity.getCurScr() instanceof HotListScreen);
        assertNotNull(activity.getCurScr().findViewWithTag("grid"));
    }

    /** The hot list's categories (the server's "hotlive") replace the spinner. */
    @Test
    public void theServersCategoriesShow() throws Exception {
        stubs.server.AppServer.shared();
        HotListActivity activity = com.tv.wellavex.ui.Screens.start(HotListActivity.class, null);
        boolean shown = false;
        for (int i = 0; i < 400 && !shown; i++) {
            com.tv.wellavex.ui.Screens.pause();
            shown = hasTile(activity.getCurScr(), "Movies");
        }
        assertTrue(shown);
    }

    static boolean hasTile(android.view.View view, String text) {
        if (view instanceof com.tv.wellavex.screen.view.FButton5) {
            return text.equals(((com.tv.wellavex.screen.view.FButton5) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasTile(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
