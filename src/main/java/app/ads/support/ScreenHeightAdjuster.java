/*
 * Keeps an activity's content view sized to the window's visible area. attach adds a global layout
 * listener to the first child of the content frame and removes any listener left by an earlier
 * attach. On each layout pass, adjustHeight compares the visible frame height with the last one
 * seen. When the height has changed, it resets the view's layout height and requests a new layout.
 */
package app.ads.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ScreenHeightAdjuster {

    /**
     * Starts at 0, so the first layout pass with a nonzero visible height runs the adjustment.
     */
    public int lastHeight;
    public View contentView;
    public FrameLayout.LayoutParams layoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ScreenHeightAdjuster() {
    }

    public static ScreenHeightAdjuster getInstance() {
        return InstanceHolder.getInstance();
    }

    public void attach(Activity activity) {
        // Removes the listener from a previous attach so the old view stops triggering
        // adjustments.
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        ViewTreeObserver vto = contentView.getViewTreeObserver();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        };
        vto.addOnGlobalLayoutListener(layoutListener);

        // The cast matches the lookup above, which already treats the content frame as a
        // FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // Shrinks the content to the visible area when more than a fifth of the root height is hidden
    public final void adjustHeight() {
        int currentHeight = getVisibleHeight();

        if (currentHeight != lastHeight) {
            // With a root height of 1920 and a visible height of 1100, 820 pixels are hidden,
            // which is more than 1920/5 = 384, so the height becomes 1100; a visible height of
            // 1800 hides only 120 and restores 1920.
            int rootViewHeight = contentView.getRootView().getHeight();
            int statusBarHeight = rootViewHeight - currentHeight;
            if (statusBarHeight > (rootViewHeight / 5)) {
                layoutParams.height = rootViewHeight - statusBarHeight;
            } else {
                layoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            // Recorded after each change so later passes at the same visible height do nothing,
            // which keeps requestLayout from repeating.
            lastHeight = currentHeight;
        }
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height in pixels of the visible window frame, as reported through the content view.
        return rect.bottom - rect.top;
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static ScreenHeightAdjuster INSTANCE = new ScreenHeightAdjuster();

        public static ScreenHeightAdjuster getInstance() {
            return INSTANCE;
        }
    }

}
