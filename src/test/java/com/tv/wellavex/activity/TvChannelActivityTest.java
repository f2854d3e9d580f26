package com.tv.wellavex.activity;

import static org.junit.Assert.assertTrue;

import com.tv.wellavex.screen.TvChannelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvChannelActivityTest {
    /** The old screens' addresses are fixed once: the server first (one per JVM). */
    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        stubs.server.AppServer.shared();
    }

    @Test
    public void showsTheChannelScreen() {
        TvChannelActivity activity = Robolectric.buildActivity(TvChannelActivity.class).setup().get();
        assertTrue(activity.getCurScr() instanceof TvChannelScreen);
    }

    /** A station's tile shows its logo, which the screen loads from the server. */
    @Test
    public void aStationsTileShowsItsLogo() throws Exception {
        TvChannelActivity activity = com.tv.wellavex.ui.Screens.start(TvChannelActivity.class, null);
        android.widget.ImageView logo = null;
        for (long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
                (logo == null || logo.getDrawable() == null) && System.currentTimeMillis() < end; ) {
            com.tv.wellavex.ui.Screens.pause();
            android.view.View tile = activity.getCurScr().findViewWithTag("ag-0");
            logo = tile == null ? null : tile.findViewById(com.tv.wellavex.R.id.img_logo);
        }
        org.junit.Assert.assertNotNull(logo.getDrawable());
    }

    /** A station, by the remote: its player (not installed) is offered for download on its channel. */
    @Test
    public void aStationsPlayerIsOffered() throws Exception {
        stubs.server.AppServer.shared();
        com.tv.wellavex.utils.AppDataHolder.apps = null;
        TvChannelActivity activity = com.tv.wellavex.ui.Screens.start(TvChannelActivity.class, null);
        for (int i = 0; i < 400 && activity.getCurScr().findViewWithTag("ag-0") == null; i++) {
            com.tv.wellavex.ui.Screens.pause();
        }
        // as a user, once the screen has settled on its first focus
        for (int i = 0; i < 20; i++) {
            com.tv.wellavex.ui.Screens.pause();
        }
        // each tile draws its channel's name inside it
        android.view.View tile = activity.getCurScr().findViewWithTag("ag-0");
        com.tv.wellavex.ui.Screens.layout(activity.getWindow().getDecorView());
        android.widget.TextView name = tile.findViewById(com.tv.wellavex.R.id.tv_channel);
        org.junit.Assert.assertEquals("CCTV-1 综合", name.getText().toString());
        assertTrue(name.getHeight() > 0 && name.getBottom() <= tile.getHeight());
        // the first RIGHT only focuses the menu when nothing has focus yet
        for (int i = 0; i < 3 && !String.valueOf(activity.getCurScr().getCur()).startsWith("ag-"); i++) {
            activity.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
            com.tv.wellavex.ui.Screens.pause();
        }
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_CENTER, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        android.content.Intent find = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals("401", find.getStringExtra("catid"));
        FindLiveAppsActivity players = com.tv.wellavex.ui.Screens.start(FindLiveAppsActivity.class, find);
        android.content.Intent download = null;
        for (int i = 0; i < 400 && download == null; i++) {
            com.tv.wellavex.ui.Screens.pause();
            download = org.robolectric.Shadows.shadowOf(players).getNextStartedActivity();
        }
        org.junit.Assert.assertEquals(DownLoadActivity.class.getName(), download.getComponent().getClassName());
        org.junit.Assert.assertEquals("com.vst.live", download.getStringExtra("pn"));
        org.junit.Assert.assertEquals("cctv1", download.getStringExtra("live_id"));
    }


    /** By the remote: each category shows all its stations, and OK on the shopping station offers its player. */
    @Test
    public void everyCategoryShowsItsStations() throws Exception {
        TvChannelActivity activity = com.tv.wellavex.ui.Screens.start(TvChannelActivity.class, null);
        org.junit.Assert.assertNotNull(com.tv.wellavex.ui.Screens.waitFor(activity, "购物频道"));
        if (activity.getCurScr().getCur() == null) {
            press(activity, android.view.KeyEvent.KEYCODE_DPAD_UP);
        }
        press(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        org.junit.Assert.assertNotNull("Satellite TV", com.tv.wellavex.ui.Screens.waitFor(activity, "Zhejiang TV"));
        press(activity, android.view.KeyEvent.KEYCODE_DPAD_UP);
        org.junit.Assert.assertNotNull(com.tv.wellavex.ui.Screens.waitFor(activity, "购物频道"));
        press(activity, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        android.content.Intent find = com.tv.wellavex.ui.Screens.nextStarted(activity);
        org.junit.Assert.assertEquals("2248", find.getStringExtra("catid"));
        org.junit.Assert.assertEquals(1, activity.getSharedPreferences("app_test_live", 0).getInt("app_live_size", 0));
    }

    private static void press(TvChannelActivity activity, int key) {
        activity.onKeyDown(key, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        com.tv.wellavex.ui.Screens.pause();
    }
}
