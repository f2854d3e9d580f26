package unnamed;

import android.view.View;
import android.widget.ImageView;

/** BackgroundUtil under the name the old live pages use; sets a drawable or colour resource on a view. */
public class DrawableUtil extends app.util.view.BackgroundUtil {

    /** An ImageView's image, else the view's background. */
    public static void setDrawable(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackgroundColorRes(View view, int colorResId) {
        setBackgroundColor(view, colorResId);
    }
}
