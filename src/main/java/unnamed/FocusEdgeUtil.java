package unnamed;

import android.view.View;

import app.util.FocusNavUtil;

/**
 * FocusNavUtil under the names the older short-video tab's cards use (ui/main/shortvideo): each
 * returns true when the key stops at the list's edge (the card shakes), else the key moves on.
 */
public class FocusEdgeUtil extends FocusNavUtil {

    public static boolean isRightEdge(View view) {
        return moveForwardAtEnd(view);
    }

    public static boolean isLeftEdge(View view, int offset) {
        return moveBackwardAtStart(view);
    }

    public static boolean isBottomEdge(View view, int offset) {
        return focusOuterLast(view, offset);
    }
}
