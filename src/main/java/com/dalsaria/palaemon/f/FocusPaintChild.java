/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.f;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Something drawn by the focus paint view on top of its frame. */
public interface FocusPaintChild {
    void a(Canvas canvas, Rect frame);
}
