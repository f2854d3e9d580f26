package com.tv.wellavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.ui.main.KSMainActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.base.ui.TipDialog;
import app.util.ResourceUtil;

/** Drives screens in tests as a user would: start the main screen, wait for a text, press it. */
public final class Screens {

    private Screens() {
    }

    /** The main screen as the splash opens it (agreement accepted), on a TV: a remote, no touch screen. */
    public static KSMainActivity main() {
        tv();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, intent).setup().get();
        remote();
        return main;
    }

    /** The app's one tip (a static TipDialog) would be closed by its timer in the next test, on a looper that no longer holds its window: a class whose tests show it calls this after each. */
    public static void closeTheTip() {
        if (app.base.ui.TipDialog.instance != null) {
            app.base.ui.TipDialog.instance.dismissNow();
        }
    }

    /** The agreement was accepted, as screens expect (BaseActivity sends them to the splash otherwise). */
    public static void tv() {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        // frames (the loading animations') only as the clock moves on
        ShadowChoreographer.setPaused(true);
    }

    /**
     * A TV's window is not in touch mode (a TV's framework default; the host here defaults to a
     * phone's): the screens read that as each one starts.
     */
    public static void remote() {
        ResourceUtil.setCachedFlag(false);
    }

    /** Starts the screen that the caller started last, as the system would. */
    public static <T extends Activity> T next(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing the text once the screen shows it (within a minute of real time), else null. */
    public static TextView waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity, null, text);
    }

    /** The view inside {@code within} (null: anywhere) showing the text once it shows, else null. */
    public static TextView waitFor(Activity activity, View within, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 720);
            TextView found = find(within != null ? within : root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the main looper and the app's threads run for a while. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The message the app's tip (ToastUtils' TipDialog) shows last, else null. */
    public static String tip() {
        TipDialog tip = TipDialog.instance;
        return tip == null || tip.messageView == null ? null : tip.messageView.getText().toString();
    }

    /** The first view of the type in the screen's tree, else null. */
    public static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor of the view (or the view) of the given type. */
    public static <T> T parent(View view, Class<T> type) {
        for (Object v = view; v != null; v = ((View) v).getParent() instanceof View ? ((View) v).getParent() : null) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError(view + " is not inside a " + type.getSimpleName());
    }
}
