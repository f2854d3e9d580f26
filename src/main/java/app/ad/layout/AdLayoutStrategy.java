/*
 * Contract for sizing and placing an ad container view for a given ad entry.
 */
package app.ad.layout;

import android.view.View;

import app.ad.view3.AdEntry;

public interface AdLayoutStrategy<V extends View>{
    void apply(V view, AdEntry entry);
}
