package android.support.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.widget.NoNetworkLayout;

import app.autosize.ScreenScaler;

/** The old screens' small view helpers. */
public final class UiHelper {
    /** Shows the text briefly. */
    public static void f(String text) {
        Toast.makeText(TV_application.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** Sizes the view for the 1920x1080 design screen. */
    public static void a(View view, int width, int height) {
        ScreenScaler.setLayoutSize(view, width, height);
    }

    /** Sets up a screen's "no network" panel. */
    public static void a(RelativeLayout layout, Activity activity) {
        NoNetworkLayout.init(layout, activity);
    }

    /** Whether the package is not installed. */
    public static boolean d(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
