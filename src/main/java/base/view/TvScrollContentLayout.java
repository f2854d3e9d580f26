package base.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The sole child of a TvHorizontalScrollView: holds its items and tells the scroll view which of
 * them has focus.
 */
final class TvScrollContentLayout extends RelativeLayout {
    private final TvHorizontalScrollView scrollView;

    TvScrollContentLayout(TvHorizontalScrollView scrollView, Context context) {
        super(context);
        this.scrollView = scrollView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        scrollView.setFocusedView(focused);
        super.requestChildFocus(child, focused);
    }
}
