/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.d;

import android.view.KeyEvent;
import android.view.View;

/** Key events of a palaemon view, before its own handling; true consumes the event. */
public interface OnPalaemonKeyListener {
    boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event);
}
