package android.support.a.a;

import android.widget.Toast;

import com.tv.wellavex.TV_application;

/** The app's short notices. */
public final class h {
    /** Shows the text briefly. */
    public static void f(String text) {
        Toast.makeText(TV_application.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
