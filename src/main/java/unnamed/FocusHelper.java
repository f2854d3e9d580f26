package unnamed;

import android.view.View;

/** FocusNavUtil under the name the old live page's views use. */
public class FocusHelper extends app.util.FocusNavUtil {

    /** Left on a row's first item steps the outer list back (shaking at its edge); else not handled. */
    public static boolean handleLeft(View view) {
        return moveBackwardAtStart(view);
    }
}
