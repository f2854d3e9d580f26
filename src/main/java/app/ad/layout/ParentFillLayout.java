/*
 * Gives the container match-parent width and height through plain ViewGroup params, ignoring the
 * entry, then invalidates it.
 */
package app.ad.layout;

import android.view.View;
import android.view.ViewGroup;

import app.ad.view3.AdEntry;

public class ParentFillLayout<V extends View> implements AdLayoutStrategy<V>{

    @Override
    public void apply(V container, AdEntry entry) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        container.invalidate();
    }

}
