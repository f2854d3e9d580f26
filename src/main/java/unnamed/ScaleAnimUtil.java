package unnamed;

import android.view.View;

/** ViewAnimations under the name the live channel pages use, with their zoom calls. */
public class ScaleAnimUtil extends app.focus.ViewAnimations {

    public static void scaleUp(View view, float scale) {
        zoomIn(view, scale);
    }

    public static void scaleDown(View view, float scale) {
        zoomOut(view, scale);
    }
}
