package com.tv.wellavex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.tv.wellavex.R;
import com.tv.wellavex.service.BootRecommendedService;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import stubs.server.AppServer;

/** After boot the server's switch opens the recommendation overlay; a video chosen there opens its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class BootCompletedReceiverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static Intent startedService(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<View> windows(Application app) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void bootOpensTheOverlayAndItsChosenVideoOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = startedService(app);
        assertNotNull(started);
        assertEquals(BootRecommendedService.class.getName(), started.getComponent().getClassName());

        BootRecommendedService service = Robolectric.buildService(BootRecommendedService.class, started).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && windows(app).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, windows(app).size());
        GridView grid = windows(app).get(0).findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());

        // the remote's keys reach the window's focused view: RIGHT moves to the second poster
        View overlay = windows(app).get(0);
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.dotImage2).getVisibility());
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tv.wellavex.ui.video.detail.JumpTransitActivity", detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("id"));
        assertTrue(windows(app).isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf() || shadowOf(app).getNextStoppedService() != null);
    }

    @Test
    public void noRemindOrAShowingWithinAWeekKeepsLaterBootsQuiet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BootRecommendedService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && windows(app).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the overlay was shown just now: the next boot, within a week, opens nothing
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(startedService(app));

        // "no remind": later boots don't even ask the server
        windows(app).get(0).findViewById(R.id.rightButton).performClick();
        assertTrue(windows(app).isEmpty());
        AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(startedService(app));
    }
}
