/*
 * Callback on the highlight's j that copies its current "width" and "height" values into the
 * target view's layout params. The Integer casts rely on FocusHighlighter building those values
 * from int arrays.
 */
package base.focus;

import android.view.View;

import com.c.a.ad;
import com.c.a.ak;
import com.c.a.j;

final class ScaleUpdateListener implements ak
{
    private j animator;
    
    ScaleUpdateListener(final FocusHighlighter focusHighlighter, final j animator) {
        this.animator = animator;
    }
    
    @Override
    public final synchronized void a(final ad animation) {
        final int intValue = (Integer)animation.a("width");
        final int intValue2 = (Integer)animation.a("height");
        final View view = (View)this.animator.g();
        if (view != null) {
            view.getLayoutParams().width = intValue;
            view.getLayoutParams().height = intValue2;
            // Layout is requested only for a positive width; zero still updates the params.
            if (intValue > 0) {
                view.requestLayout();
                view.postInvalidate();
            }
        }
    }
}
