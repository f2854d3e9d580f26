/*
 * Callback for a linked thumb and title view pair whose focus state changes.
 */
package app.focus;

import android.view.View;

public interface DualViewListener {
    void onPairChanged(View thumb, View title, boolean gainFocus, boolean animate, float scaleMultiplier);
}
