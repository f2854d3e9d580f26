/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.view.View;


public class RootFocusListeners {
    /** Told by a palaemon root layout where focus went, in the root's coordinates. */
    public interface a_2 {
        void onGlobalFocusChanged(View oldFocus, View newFocus, com.dalsaria.palaemon.b.FocusBgRes focusBgRes, Rect newFocusTo);

        void onRecyclerViewStopScroll(View newFocus, Rect newFocusTo);

        void onGetFocusedViewPoint(View focusView);
    }
}
