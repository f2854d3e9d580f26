package app.util.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Sets backgrounds and images of views, from a drawable or from a resource id; an id of 0 or less
 * clears them.
 */
public class BackgroundUtil {

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackground(View view, int resId) {
        if (view != null) {
            view.setBackground(resId > 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null);
        }
    }

    public static void setBackgroundColor(View view, int colorResId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorResId));
        }
    }

    /** Sets the background and keeps the view's padding, which a drawable with padding would replace. */
    public static void setBgWithPXPadding(View view, Drawable drawable) {
        if (view != null) {
            int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            view.setBackground(drawable);
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageDrawable(resId > 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null);
        }
    }

    // The same settings under the other names the callers use.
    public static void applyBackground(View view, Drawable drawable) { setBackground(view, drawable); }
    public static void applyBackground(View view, int resId) { setBackground(view, resId); }
    public static void setBackgroundDrawable(View view, Drawable drawable) { setBackground(view, drawable); }
    public static void setViewBackground(View view, Drawable drawable) { setBackground(view, drawable); }
    public static void setBackgroundRes(View view, int resId) { setBackground(view, resId); }
    public static void setBackgroundResource(View view, int resId) { setBackground(view, resId); }
    public static void setFocusBackground(View view, int resId) { setBackground(view, resId); }
    public static void setBadge(ImageView view, int resId) { setImage(view, resId); }
    public static void setImageResource(ImageView view, int resId) { setImage(view, resId); }
}
