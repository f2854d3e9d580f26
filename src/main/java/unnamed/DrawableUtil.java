package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Sets a drawable resource on a view: an ImageView's image, else the view's background. */
public class DrawableUtil {

    public static void setDrawable(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
