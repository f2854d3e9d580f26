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

        // the first result, by the remote: its player apps from the server's catalogue
        // as a user, once the screen has settled on its first focus
        for (int i = 0; i < 20; i++) {
            com.tv.wellavex.ui.Screens.pause();
        }
        // the first RIGHT only focuses the menu when nothing has focus yet
        for (int i = 0; i < 3 && !String.valueOf(activity.getCurScr().getCur()).startsWith("ag-"); i++) {
            activity.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
            com.tv.wellavex.ui.Screens.pause();
        }
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_CENTER, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        com.tv.wellavex.utils.GlobalData.appList.clear();
        FindAppsActivity apps = com.tv.wellavex.ui.Screens.start(FindAppsActivity.class, next);
        assertNotNull(com.tv.wellavex.ui.Screens.waitFor(apps, "Vst"));
        assertNotNull(com.tv.wellavex.ui.Screens.find(apps.getWindow().getDecorView(), "Fun Player"));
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
