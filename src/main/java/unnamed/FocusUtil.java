package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Gives focus back to a view of a screen after its list moved (written from CinemaDetailActivity). */
public final class FocusUtil {

    private FocusUtil() {
    }

    public static void updateFocus(View root, View focus) {
        if (root instanceof ViewGroup && focus.isAttachedToWindow() && focus.getRootView() == root.getRootView()) {
            focus.requestFocus();
        }
    }
}
