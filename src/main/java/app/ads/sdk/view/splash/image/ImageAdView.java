/*
 * Builds a splash ad container holding a single ImageView on a black background, created by
 * initScreenSize from every constructor. setAdImageBitmap swaps in the picture.
 */
package app.ads.sdk.view.splash.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.splash.view.SplashAdLayout;

public class ImageAdView extends SplashAdLayout {

    public ImageView imageView;

    public ImageAdView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    public ImageAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    @Override
    public final void initScreenSize(Context context) {

        // Added before the superclass step, so any child that step adds is layered above the
        // image. FIT_XY scales both axes independently, so a bitmap whose aspect differs from the
        // view is stretched rather than cropped.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setTag("ad_image");
        imageView.setLayoutParams(createLayoutParams(0,0,-1,-1));
        addView(imageView);

        super.initScreenSize(context);
    }

    public ImageView getAdImageView() {
        return imageView;
    }

    public void setAdImageBitmap(Bitmap map) {
        if(imageView != null) {
            imageView.setImageBitmap(map);
        }
    }

}
