/*
 * Builds a splash ad container whose content is a full-size GIF view on a black background,
 * created by initScreenSize from every constructor. setGifImageViewBytes loads raw GIF bytes and
 * starts playback, and the getter gives direct access to the view.
 */
package app.ads.sdk.view.splash.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.splash.view.SplashAdLayout;
import app.ads.sdk.view.base.gif.GifView;

public class GifAdView extends SplashAdLayout {

    public GifView gifView;

    public GifAdView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public GifAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    public GifAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    @Override
    public final void initScreenSize(Context context) {

        // The GIF view is added before the superclass step runs, so any child that step adds is
        // drawn over it.
        gifView = new GifView(context);
        gifView.setTag("ad_gif");
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setBackgroundColor(0xFF000000);
        gifView.setLayoutParams(createLayoutParams(0, 0, -1, -1));
        addView(gifView);

        super.initScreenSize(context);

    }

    public GifView getmGifImageView() {
        return gifView;
    }

    public void setGifImageViewBytes(byte[] bytes) {
        // Null bytes are ignored, so the view keeps whatever it already shows.
        if(gifView != null && bytes != null) {
            gifView.setBytes(bytes);
            gifView.startAnimation();
        }
    }
}
