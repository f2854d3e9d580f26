package app.reparent;

import android.view.View;
import android.view.ViewGroup;

/**
 * Same signatures as ViewGroup's protected detach and attach methods, so a host can expose them.
 */
public interface ReparentHost {
    void detachViewFromParent(int childIndex);
    void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams);
}
