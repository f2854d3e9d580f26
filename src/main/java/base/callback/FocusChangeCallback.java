/*
 * Callback taking a view and a flag; KeyNavigationView implements it.
 */
package base.callback;

import android.view.View;

public abstract interface FocusChangeCallback
{
    void onItemFocus(View element, boolean created);
}
