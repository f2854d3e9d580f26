/*
 * Copies the integer "width" and "height" values read from its argument into the layout params of
 * the view returned by animator.g().
 */
package base.focus;

import android.view.View;

import com.b.a.ae;
import com.b.a.al;
import com.b.a.k;

final class WidthHeightUpdater implements al {
    private k animator;

    WidthHeightUpdater(FocusHighlighter focusHighlighter, k animator) {
        this.animator = animator;
    }

    @Override
    public final synchronized void a(ae animation) {
        // A missing or non-Integer value throws here, either while unboxing null or in the cast.
        final int width = (Integer) animation.a("width");
        final int height = (Integer) animation.a("height");
        View  view = (View) animator.g();
        if (view != null) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            // A width of zero or less is still stored, but no new layout is requested.
            if (width > 0) {
                view.requestLayout();
                view.postInvalidate();
            }
        }
    }
}
