package unnamed;

import android.view.View;

/**
 * ViewAnimations under the name the live channel, hot-showing and cinema views use: grows a focused
 * view and shrinks it back; the offset forms also move it by (x, y) while it is grown; the edge
 * form shakes a view that can't move further (the small-video carousel's ends).
 */
public class ScaleAnimUtil extends app.focus.ViewAnimations {

    public static void scaleUp(View view) {
        zoomInDefault(view);
    }

    public static void scaleUp(View view, float scale) {
        zoomIn(view, scale);
    }

    public static void scaleDown(View view, float scale) {
        zoomOut(view, scale);
    }

    public static void scaleBack(View view, float scale) {
        zoomOut(view, scale);
    }

    public static void scaleUpWithOffset(View view, float scale, int x, int y) {
        zoomInWithOffset(view, scale, x, y);
    }

    public static void scaleDownWithOffset(View view, float scale, int x, int y) {
        zoomOutWithOffset(view, scale, x, y);
    }

    public static void playEdgeAnim(View view) {
        shakeHorizontally(view);
    }
}
