package com.tv.wellavex.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** What a picture view shows: the colour at its middle (the server's pictures are solid colours). */
public final class Pictures {
    private Pictures() {
    }

    /** The colour at the middle of the view, as it draws once its screen is laid out at 1920x1080. */
    public static int colourAt(View view) {
        Screens.layout(view.getRootView());
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Whether the view shows the colour at its middle (near it: a picture decoded in fewer bits). */
    public static boolean shows(View view, int colour) {
        int at = colourAt(view);
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((at >> shift & 0xFF) - (colour >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }
}
