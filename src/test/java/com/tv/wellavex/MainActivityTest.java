package com.tv.wellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;

import com.tv.wellavex.util.SDPATH;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("wellavex.server");
    }

    @Test
    public void typedLettersFindTheServersVideos() throws Exception {
        server = AppServer.start(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView keys = activity.findViewById(R.id.Key);
        keys.performItemClick(null, 17, 17);
        keys.performItemClick(null, 8, 8);
        keys.performItemClick(null, 21, 21);
        assertEquals("RIV", ((EditText) activity.findViewById(R.id.SouSuo)).getText().toString());
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        GridView results = activity.findViewById(R.id.list);
        for (int i = 0; i < 100 && (results.getAdapter() == null || results.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("River Town", ((HashMap<?, ?>) results.getAdapter().getItem(0)).get("title"));
    }

    /** Without an SD card the update is saved inside the app's cache folder. */
    @Test
    public void withoutAnSdCardTheUpdateGoesIntoTheCacheFolder() throws Exception {
        server = AppServer.start(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SDPATH.SD_PATH = null;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(activity.getCacheDir(), new File(SDPATH.SD_PATH + "update.apk").getParentFile());
        } finally {
            SDPATH.SD_PATH = null;
        }
    }

    /** Each press on the keyboard grid restarts the search timer instead of adding one more. */
    @Test
    public void keyPressesKeepOneSearchTimer() throws Exception {
        server = AppServer.start(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView keys = activity.findViewById(R.id.Key);
        long before = timerThreads();
        for (int i = 0; i < 3; i++) {
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        for (int i = 0; i < 40 && timerThreads() - before > 1; i++) {
            Thread.sleep(50);
        }
        assertTrue("search timers left running: " + (timerThreads() - before), timerThreads() - before <= 1);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }
}
