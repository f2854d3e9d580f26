package com.tv.wellavex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Starting a screen as the app does and waiting for what its requests (on the app's own threads) show. */
public final class Screens {
    private Screens() {
    }

    /** Starts the screen with the intent its caller builds, past the agreement check. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        // frames (loading animations) only as the clock moves on
        ShadowChoreographer.setPaused(true);
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Real time that a wait gives the app's own threads at least: far more than they take alone, as
     * a busy machine (two test JVMs on two cores) slows them many times over.
     */
    public static final long PATIENCE_MS = 60_000;

    /** The view showing the text (the nearest clickable one holding it, if any), once it shows. */
    public static View waitFor(Activity activity, String text) {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    public static View waitFor(View root, String text) {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            pause();
            View found = find(layout(root), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the main looper and the app's request threads run for a moment. */
    /**
     * A key pressed and let go on the remote, as the window's root hands it on: to the focused
     * view, and an arrow that no view takes moves the focus that way (the first key on a window
     * without focus gives it its default focus); then the screen's answer.
     */
    public static void press(Window window, int keyCode) {
        View focused = window.getDecorView().findFocus();
        if (focused == null) {
            window.getDecorView().restoreDefaultFocus();
        } else if (!window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                    : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View next = direction == 0 ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        if (focused != null) {
            window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        for (int i = 0; i < 5; i++) {
            pause();
        }
    }

    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        return root;
    }

    /**
     * Saves a PNG of the screen at 1920x1080 as target/screens/NAME.png (a test class annotated
     * {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")}).
     */
    public static void png(Activity activity, String name) {
        png(activity.getWindow().getDecorView(), name);
    }

    /** A window's root (a dialog's decor view) the same way. */
    public static void png(View window, String name) {
        View root = layout(window);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1920, 1080, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.isClickable() ? v : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A player app on the TV: the package with a launcher screen (PACKAGE.Main) that opens it. */
    public static void installApp(String packageName) {
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The next screen that the activity started, waiting for its requests. */
    public static Intent nextStarted(Activity activity) {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            pause();
        }
        return null;
    }
}
