/*
 * Downloads an image from a URL, decodes it into a Drawable and posts an ImageDeliveryTask to the
 * activity's main thread unless the activity is finishing. run blocks on the network, so it has to
 * run off the main thread.
 */
package com.dalsaria.update.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask implements Runnable {
    public final String url;
    public final Activity activity;
    public final ImageLoader.ImageCallback callback;

    public ImageLoadTask(String url, Activity activity, ImageLoader.ImageCallback callback) {
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream()) {
            // createFromStream returns null when decoding fails, and that null is still delivered.
            Drawable drawable = Drawable.createFromStream(in,
                    "image.jpg");
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new ImageDeliveryTask(this, drawable));
        } catch (Exception e) {
            Logger.errorWithTag("IOException", e.getStackTrace().toString());
        }
    }
}
