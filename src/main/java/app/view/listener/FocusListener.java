/*
 * Callback reporting a view's focus gain or loss as a boolean.
 */
package app.view.listener;

import android.view.View;

public interface FocusListener
{
    void onStateChanged(View v, boolean hasFocus);
}
