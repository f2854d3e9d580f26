package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives focus back to a view of a screen after its list moved (written from CinemaDetailActivity);
 * moves a focus frame over the focused view (MySetActivity).
 */
public final class FocusUtil {

    private FocusUtil() {
    }

    public static void updateFocus(View root, View focus) {
        if (root instanceof ViewGroup && focus.isAttachedToWindow() && focus.getRootView() == root.getRootView()) {
            focus.requestFocus();
        }
    }

    /** Puts the frame, by translation within its parent, at the target's place in that parent. */
    public static void moveFocusBorder(View border, View target) {
        int[] parent = new int[2];
        int[] to = new int[2];
        ((View) border.getParent()).getLocationInWindow(parent);
        target.getLocationInWindow(to);
        border.setTranslationX(to[0] - parent[0]);
        border.setTranslationY(to[1] - parent[1]);
    }
}
