package unnamed;

import android.view.View;

/** BackgroundUtil under the name the live channel pages use. */
public class DrawableUtil extends app.util.view.BackgroundUtil {

    public static void setBackgroundColorRes(View view, int colorResId) {
        setBackgroundColor(view, colorResId);
    }
}
