/*
 * Declares the focus-frame operations a root layout delegate offers: moving, hiding and showing
 * the frame, exposing its paint view, and attaching children to that view.
 */
package com.dalsaria.zenith.library.control.palaemon;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.f.PalaemonFocusPaintView;
import com.dalsaria.palaemon.f.FocusPaintChild;

interface ZenithPalaemonBaseDelegate {

    void moveFocused(int transferX, int transferY);

    void hideFocusedPaintView();

    void hideFocusedPaintViewAutoShow();

    void showFocusedPaintView(@Nullable View view);

    PalaemonFocusPaintView getDalsariaFocusPaintView();

    void addPaintViewChild(FocusPaintChild child);

}
