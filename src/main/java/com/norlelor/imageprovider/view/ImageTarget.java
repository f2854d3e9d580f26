/*
 * Callback pair through which ImageController shows or clears a view's image.
 */
package com.norlelor.imageprovider.view;

import android.graphics.drawable.Drawable;

public interface ImageTarget {
    void applyDrawable(Drawable drawable);

    void clearDrawable();
}
