package unnamed;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * The view-property setters that the cinema views call under this name (the cover pager's page
 * transformer, the cinema item); each hands on to nineoldandroids' ViewHelper, which is final.
 */
public final class ViewPropertyUtil {

    private ViewPropertyUtil() {
    }

    public static void setAlpha(View view, float alpha) {
        ViewHelper.setAlpha(view, alpha);
    }

    public static void setScaleX(View view, float scaleX) {
        ViewHelper.setScaleX(view, scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        ViewHelper.setScaleY(view, scaleY);
    }

    public static void setTranslationX(View view, float translationX) {
        ViewHelper.setTranslationX(view, translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        ViewHelper.setTranslationY(view, translationY);
    }
}
