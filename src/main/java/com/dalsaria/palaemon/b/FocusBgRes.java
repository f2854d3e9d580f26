/* Written for the palaemon focus library (com.dalsaria.palaemon), which the tree uses but does not hold: from its callers in com/dalsaria/zenith. */
package com.dalsaria.palaemon.b;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

/** A focus frame: its image, the frame's inset, the image's size and its four edge widths. */
public class FocusBgRes {
    public final PalaemonFocusPaintViewDelegate.DrawType a;
    public final int b, c, d, e, f, g, h, i;
    /** 1 rectangle, 2 round. */
    public int j;

    public FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType type, int drawableRes, int inset, int width, int height,
               int left, int top, int right, int bottom) {
        a = type; b = drawableRes; c = inset; d = width; e = height; f = left; g = top; h = right; i = bottom;
    }

    public void a(int shape) {
        j = shape;
    }
}
