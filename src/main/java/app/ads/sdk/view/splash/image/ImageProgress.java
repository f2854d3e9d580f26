/*
 * Carries an image splash ad's data alongside its AdPlacement: a bitmap plus padding, width and
 * height integers. Each is a public field with a getter and setter that store values unchanged;
 * nothing here derives one value from another or checks ranges.
 */
package app.ads.sdk.view.splash.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.ad.view3.AdEntry;
import app.ad.model.AdPlacement;

public class ImageProgress extends AdEntry<AdPlacement> {
    public int padding;
    public Bitmap bitmap2;
    public int width;
    public int height;

    public ImageProgress(@NonNull AdPlacement placement) {
        super(placement);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBitmap2(Bitmap bitmap2) {
        this.bitmap2 = bitmap2;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap2() {
        return bitmap2;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
