package unnamed;

import android.view.View;

/** FocusNavUtil under the name the old live page's views use. */
public class FocusHelper extends app.util.FocusNavUtil {

    /** Left on a row's first item steps the outer list back (shaking at its edge); else not handled. */
    public static boolean handleLeft(View view) {
        return moveBackwardAtStart(view);
    }

    // The live tab's extra-row items (LiveHorizontalItemView, LiveExtraDetailView).
    /** Right on a row's last item moves the outer list on (shaking at its end); else not handled. */
    public static boolean handleRight(View view) {
        return moveForwardAtEnd(view);
    }

    /** Down on the outer list's last row shakes the item; else not handled. */
    public static boolean handleDown(View view) {
        return isLastRow(view);
    }

    /** Up has no rule of its own: the key goes on to the focus search. */
    public static boolean handleUp(View view) {
        return false;
    }
}
