package com.dalsaria.update.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/** Loads a picture from its url off the main thread and hands it to the activity's main thread. */
public final class ImageLoader {

    public interface ImageCallback {
        void onImageLoaded(String url, Drawable drawable);
    }

    public static void load(String url, Activity activity, ImageCallback callback) {
        if (url == null || url.length() == 0) {
            return;
        }
        new Thread(new ImageLoadTask(url, activity, callback)).start();
    }
}
