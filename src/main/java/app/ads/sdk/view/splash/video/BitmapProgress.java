/*
 * Pairs an AdPlacement with one bitmap for a video splash ad; the public field's setter and getter
 * store and return it unchanged.
 */
package app.ads.sdk.view.splash.video;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.ad.view3.AdEntry;
import app.ad.model.AdPlacement;

public class BitmapProgress extends AdEntry<AdPlacement> {

        public Bitmap bitmap3;

        public BitmapProgress(@NonNull AdPlacement placement) {
            super(placement);
        }

        public void setBitmap3(Bitmap bitmap3) {
            this.bitmap3 = bitmap3;
        }

        public Bitmap getBitmap3() {
            return bitmap3;
        }

    }
