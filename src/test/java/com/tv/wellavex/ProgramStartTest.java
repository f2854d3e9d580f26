package com.tv.wellavex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.AppServer;

/**
 * The program's start under Robolectric, its host here: the application is created (its onCreate
 * runs), then the launcher activity, or the one that -Dstart.activity names (with -Dstart.action,
 * -Dstart.data and -Dstart.extras=key=value,...), is started; each screen it leads to is started
 * in turn (a receiver of the network's state it registers gets that state, as on a device), and
 * a PNG of each is saved under target/screens/. The app's server stand-in runs on
 * this machine and the app's hosts point at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class ProgramStartTest {

    private static final int MAX_SCREENS = 6;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void programStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TV_application);
        assertSame(app, TV_application.getInstance());

        Intent intent = firstIntent(app);
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = start(type, intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // the app's replies (on its own threads) may open the next screen or a dialog
            for (int i = 0; i < 40 && shadowOf(app).peekNextStartedActivity() == null && dialog() == null; i++) {
                com.tv.wellavex.ui.Screens.pause();
            }
            save(activity, screen);
            if (dialog() != null) {
                com.tv.wellavex.ui.Screens.png(dialog().getWindow().getDecorView(),
                        screen + "-" + activity.getClass().getSimpleName() + "-dialog");
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Starts a screen as the system does, then plays the part of a device that Robolectric leaves
     * out: each receiver of the network's state (CONNECTIVITY_ACTION) that the screen registered
     * gets that state once, as a device hands it to a new receiver (a sticky broadcast, on the main
     * thread after the registration returns).
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Intent network = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (ShadowApplication.Wrapper registered : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(network.getAction()) && toldOfNetwork.add(registered.broadcastReceiver)) {
                registered.broadcastReceiver.onReceive(registered.context, network);
            }
        }
        return activity;
    }

    private static final Set<BroadcastReceiver> toldOfNetwork = new HashSet<>();

    private static Intent firstIntent(Application app) {
        String name = System.getProperty("start.activity", "");
        Intent intent = new Intent();
        if (!name.isEmpty()) {
            intent.setClassName(app, name);
        } else {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                return null;
            }
            intent = launcher.setClassName(app, found.get(0).activityInfo.name);
        }
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** The dialog showing on the screen, if any. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void save(Activity activity, int screen) {
        com.tv.wellavex.ui.Screens.png(activity, screen + "-" + activity.getClass().getSimpleName());
    }
}
