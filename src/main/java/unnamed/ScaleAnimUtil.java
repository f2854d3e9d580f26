package unnamed;

import android.view.View;

import com.dalsaria.flames.ui.util.ViewScaler;

/**
 * Grows a focused view and shrinks it back (written from the hot-showing and cinema views); the
 * offset forms also move the view by (x, y) while it is grown.
 */
public final class ScaleAnimUtil {

    private static final long DURATION = 200;
    private static final float DEFAULT_FACTOR = 1.1f;

    private ScaleAnimUtil() {
    }

    public static void scaleUp(View view) {
        scaleUp(view, DEFAULT_FACTOR);
    }

    public static void scaleUp(View view, float factor) {
        ViewScaler.scaleUp(view, factor);
    }

    public static void scaleDown(View view, float factor) {
        ViewScaler.scaleDown(view, factor);
    }

    public static void scaleBack(View view, float factor) {
        scaleDown(view, factor);
    }

    public static void scaleUpWithOffset(View view, float factor, int x, int y) {
        view.animate().scaleX(factor).scaleY(factor).translationX(x).translationY(y).setDuration(DURATION).start();
    }

    public static void scaleDownWithOffset(View view, float factor, int x, int y) {
        view.animate().scaleX(view.getScaleX() / factor).scaleY(view.getScaleY() / factor).translationX(0).translationY(0).setDuration(DURATION).start();
    }
}
