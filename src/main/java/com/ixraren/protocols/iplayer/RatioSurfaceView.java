/*
 * SurfaceView that sizes itself to a video aspect ratio and reports its surface lifecycle to a
 * single SurfaceEventCallback. A holder callback registered in the constructor stores the
 * SurfaceHolder and forwards create, change and destroy events. onMeasure compares
 * videoAspectRatio with the measured view ratio, shrinks one side in RESIZE_MODE_FIT, and passes
 * both ratios to AspectRatioDispatcher, which posts them to the AspectRatioListener. Window
 * visibility changes reach the OnSurfaceInVisibleListener as a GONE flag, and release() drops all
 * three listeners and the holder.
 */
package com.ixraren.protocols.iplayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixraren.protocols.utils.LogUtils;

public class RatioSurfaceView extends SurfaceView implements IResizeModeView {

    public interface AspectRatioListener {
        void onAspectRatioUpdated(float videoAspectRatio, float viewAspectRatio, boolean skipMatrixUpdate);
    }
    /**
     * Tolerance on videoAspectRatio / viewAspectRatio - 1: within plus or minus 1% the parent's
     * measured size is kept unchanged.
     */
    public static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    /**
     * Holds one callback only; addCallback replaces it instead of adding to a list.
     */
    public SurfaceEventCallback mCallback;
    public AspectRatioListener aspectRatioListener;
    public OnSurfaceInVisibleListener onSurfaceInVisibleListener;
    public final AspectRatioDispatcher aspectRatioUpdateDispatcher = new AspectRatioDispatcher();

    /**
     * A value of 0 or below makes onMeasure keep the default size; setAspectRatio is the method
     * that changes it.
     */
    public float videoAspectRatio;
    public ResizeMode resizeMode = ResizeMode.RESIZE_MODE_FULL_FILL;

    /**
     * Null before surfaceCreated, after surfaceDestroyed and after release().
     */
    public SurfaceHolder surfaceHolder;

    public RatioSurfaceView(Context context) {
        this(context, null);
    }

    public RatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback reads mCallback at each event, so a callback set after construction still
        // gets every later event.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.d("MP--","RatioSurfaceView-surfaceCreated hashcode:"+RatioSurfaceView.this.hashCode());
                RatioSurfaceView.this.surfaceHolder = surfaceHolder;
                if(mCallback!=null){
                    mCallback.onCreate(RatioSurfaceView.this.surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                RatioSurfaceView.this.surfaceHolder = surfaceHolder;
                // Only the width and height (i1, i2) are forwarded; the format argument i is
                // dropped.
                if (mCallback != null) {
                    mCallback.onChange(RatioSurfaceView.this.surfaceHolder,i1,i2);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtils.d("MP--","RatioSurfaceView-surfaceDestroyed hashcode:"+RatioSurfaceView.this.hashCode());
                // The holder is cleared before notifying, so onDestroy receives null rather than
                // the destroyed holder.
                RatioSurfaceView.this.surfaceHolder = null;
                if (mCallback != null) {
                    mCallback.onDestroy(RatioSurfaceView.this.surfaceHolder);
                }
            }
        });
    }

    @Override
    public void setResizeMode(ResizeMode resizeMode) {
        // Setting the same mode does nothing. Without a Handler the view is not attached, so only
        // the field changes, and onMeasure reads it on the next layout.
        if (this.resizeMode == resizeMode) {
            return;
        }
        this.resizeMode = resizeMode;

        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        // Exact float comparison; only a different value triggers requestLayout, which runs
        // onMeasure again.
        if (videoAspectRatio != aspectRatio) {
            videoAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatioListener(AspectRatioListener listener) {
        this.aspectRatioListener = listener;
    }

    @Override
    public SurfaceHolder getSurfaceTarget() {
        return surfaceHolder;
    }

    @Override
    public void addCallback(SurfaceEventCallback callback) {
        this.mCallback = callback;
    }

    public ResizeMode getResizeMode() {
        return resizeMode;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        LogUtils.d("MP--","surface-onAttachedToWindow() hashcode:"+hashCode());
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        LogUtils.d("MP--","surface-onDetachedFromWindow hashcode:"+hashCode());
        super.onDetachedFromWindow();
    }



    @Override
    public void onWindowVisibilityChanged(int visibility) {
        LogUtils.d("mp--","surface vis:"+visibility);
        // Reports true only for GONE; INVISIBLE and VISIBLE both report false. The listener runs
        // before the superclass handles the change.
        if(onSurfaceInVisibleListener!=null){
            onSurfaceInVisibleListener.onSurfaceInVisible(visibility==GONE);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, so the size the parent allows becomes the starting point for
        // the fit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Example: a 16:9 video (1.7777778) in a 1080x1080 view gives a ratio of 1.0 and a
        // deformation of 0.78 > 0, so FIT sets height = (int)(1080 / 1.7777778) = 607. A 4:3 video
        // in 1920x1080 gives -0.25, so width = (int)(1080 * 1.3333334) = 1440.
        float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
        // Inside the tolerance the listener is told changed=false and the default measurement
        // stands.
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            aspectRatioUpdateDispatcher.dispatchUpdate(videoAspectRatio, viewAspectRatio, false);
            LogUtils.d("mp--","[RatioSurfaceView][onMeasure][abandon update with viewAspectRation:"+viewAspectRatio+",videoAspectRatio:"+viewAspectRatio+"]");
            return;
        }
        // Only RESIZE_MODE_FIT changes the size; any other mode keeps the measured size but still
        // dispatches with changed=true below.
        switch (resizeMode) {
            case RESIZE_MODE_FIT:
                if (aspectDeformation > 0) {
                    height = (int) (width / videoAspectRatio);
                } else {
                    width = (int) (height * videoAspectRatio);
                }
                break;
            default:
                break;
        }
        LogUtils.d("mp--","[RatioSurfaceView][onMeasure][set surface with  width "+width+",height:"+height+"]");
        aspectRatioUpdateDispatcher.dispatchUpdate(videoAspectRatio, viewAspectRatio, true);
        // Measures again with EXACTLY specs so the fitted width and height become the final
        // measured size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Only clears references; the holder callback from the constructor stays registered, but it
     * has no mCallback left to forward to.
     */
    public void release() {
        LogUtils.d("mp--","RatioSurfaceView release.");
        mCallback = null;
        aspectRatioListener = null;
        onSurfaceInVisibleListener = null;
        surfaceHolder = null;
    }

    @Override
    public void setVisibility(int visibility) {
        LogUtils.d("mp--","surface set_vis:"+visibility);
        super.setVisibility(visibility);
    }

    @Override
    public void removeSurfaceInVisibleListener() {
        LogUtils.d("mp--","clear onSurfaceInVisibleListener");
        onSurfaceInVisibleListener = null;
    }

    @Override
    public void setOnSurfaceInVisibleListener(OnSurfaceInVisibleListener listener) {
        onSurfaceInVisibleListener = listener;
    }

    // Coalesces aspect ratio updates and delivers the latest one to the listener via post().
    public final class AspectRatioDispatcher implements Runnable {

        /**
         * Each dispatchUpdate overwrites these fields, so run() delivers whatever values were set
         * last before it ran.
         */
        public float videoRatio;
        public float viewRatio;
        public boolean changed;
        public boolean scheduled;

        private AspectRatioDispatcher() {}

        public void dispatchUpdate(float videoRatio, float viewRatio, boolean changed) {
            this.videoRatio = videoRatio;
            this.viewRatio = viewRatio;
            this.changed = changed;
            // While one run is pending, further calls only refresh the values, and no second
            // Runnable is posted.
            if (!scheduled) {
                scheduled = true;
                post(this);
            }
        }

        @Override
        public void run() {
            // Cleared before the listener call, so an update made from inside the listener
            // schedules a new run.
            scheduled = false;
            // The listener is read when run() executes, not when the update was dispatched; if it
            // was cleared in between, the update is dropped.
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioUpdated(videoRatio, viewRatio, changed);
        }
    }
}
