/*
 * Pairs an ad placement with its AdDisplay tracker, an optional bitmap and an integer state that
 * starts at -1; all of them are plain fields with accessors.
 */
package app.ad.view3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.ad.display.AdDisplay;
import app.ad.model.AdPlacement;

import java.io.Serializable;

public class AdEntry<T extends AdPlacement> implements Serializable {
    public AdDisplay adDisplay;
    public Bitmap bitmap;
   public T data;
    public int state = -1;

    public int getState() {
        return this.state;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setAdDisplay(AdDisplay adDisplay) {
        this.adDisplay = adDisplay;
    }

    @NonNull
    public T getData() {
        return this.data;
    }

    public AdDisplay getAdDisplay() {
        return this.adDisplay;
    }

    public void setState(int i) {
        this.state = i;
    }

    public AdEntry(@NonNull T t) {
        this.data = t;
    }

    /**
     * A null argument is ignored, so an existing bitmap can be replaced through this method but
     * never cleared.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.bitmap = bitmap;
        }
    }
}
