/*
 * Makes an ad container fill its parent and centers it with a RelativeLayout rule, ignoring the
 * entry.
 */
package app.ad.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.view3.AdEntry;

public class CenterLayout<V extends View> implements AdLayoutStrategy<V>{

    @Override
    public void apply(V container, AdEntry entry) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The centering rule takes effect only in a RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(params);
        container.invalidate();
    }

}
