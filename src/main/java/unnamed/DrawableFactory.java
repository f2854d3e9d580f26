package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The drawable factory under the name the live channel pages use: app.util.DrawableFactory's
 * members, and the frames they ask for in their own forms.
 */
public class DrawableFactory extends app.util.DrawableFactory {

    /** A rectangle filled with color and outlined strokeWidth pixels wide in strokeColor. */
    public static Drawable createDrawable(int strokeWidth, int strokeColor, int color) {
        return createStrokedRoundDrawable(strokeWidth, strokeColor, color, 0);
    }

    public static Drawable createShapeDrawable(int strokeWidth, int strokeColor, int color) {
        return createDrawable(strokeWidth, strokeColor, color);
    }

    /** The focus frame in the given colour. */
    public static Drawable createColorFocusDrawable(Context context, int color) {
        return createLayeredRing(context, color);
    }
}
