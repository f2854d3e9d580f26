/*
 * Builds a splash ad container with a video player and an ImageView stacked on it, both
 * transparent and given the same layout parameters. initScreenSize sets them up from every
 * constructor. Callers reach both through the getters to drive the player or show an image over
 * it.
 */
package app.ads.sdk.view.splash.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.splash.view.SplashAdLayout;
import app.splash.view.VideoPlayerView;

public class VideoAdView extends SplashAdLayout {

    public VideoPlayerView videoView;
    public ImageView backgroundView;

    public VideoAdView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    @Override
    public final void initScreenSize(Context context) {

        // The null checks mean a repeated call reuses the existing children instead of adding
        // duplicates. The layout parameters and the video background are still reapplied on every
        // call.
        if(videoView == null) {
            videoView = new VideoPlayerView(context);
            addView(videoView);
            videoView.setTag("ad_video");
        }

        if(backgroundView == null) {
            // Added after the player, so it is drawn over the video.
            backgroundView = new ImageView(context);
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView.setBackgroundColor(0x00000000);
            addView(backgroundView);
        }

        backgroundView.setLayoutParams(createLayoutParams(0,0, -1, -1));
        videoView.setLayoutParams(createLayoutParams(0,0, -1, -1));
        videoView.setBackgroundColor(0x00000000);

        super.initScreenSize(context);
    }

    public ImageView getBackgroundView() {
        return backgroundView;
    }

    public VideoPlayerView getVideoView() {
        return videoView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
