/*
 * TextureView that wraps its SurfaceTexture in a Surface and reports it to a single
 * SurfaceEventCallback when the texture becomes available, changes size or is destroyed. On a size
 * change and on destroy, the previous Surface is released only after the callback has run.
 * onMeasure fits the view to videoAspectRatio in RESIZE_MODE_FIT. AspectRatioDispatcher keeps at
 * most one posted run that hands the ratio pair to the AspectRatioListener. Window visibility
 * changes reach the OnSurfaceInVisibleListener as a flag that is true only for GONE.
 */
package com.ixraren.protocols.iplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.ixraren.protocols.utils.LogUtils;

public class RatioTextureView extends TextureView implements IResizeModeView {

    public interface AspectRatioListener {
        void onAspectRatioUpdated(float videoAspectRatio, float viewAspectRatio, boolean skipMatrixUpdate);
    }

    /**
     * An empty annotation type that shadows the iplayer ResizeMode enum inside this class, which
     * is why the field and methods below use the fully qualified name.
     */
    public @interface ResizeMode {
    }

    public static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    public SurfaceEventCallback mCallback;
    public AspectRatioListener aspectRatioListener;
    /**
     * Listener for window visibility; it is cleared by removeSurfaceInVisibleListener.
     */
    public IResizeModeView.OnSurfaceInVisibleListener lis;
    public final AspectRatioDispatcher aspectRatioUpdateDispatcher;
    /**
     * Set from the texture listener or lazily in getSurfaceTarget, and null after the texture is
     * destroyed.
     */
    public Surface mSurface;
    public float videoAspectRatio;
    public com.ixraren.protocols.iplayer.ResizeMode resizeMode = com.ixraren.protocols.iplayer.ResizeMode.RESIZE_MODE_FULL_FILL;

    public RatioTextureView(Context context) {
        this(context, null);
    }

    public RatioTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
        aspectRatioUpdateDispatcher = new AspectRatioDispatcher();
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                LogUtils.d("mp--","TextureView--onSurfaceTextureAvailable");
                // Each time the texture becomes available it is wrapped in a new Surface, which
                // the callback receives as its target.
                mSurface = new Surface(surfaceTexture);
                if (mCallback != null) {
                    mCallback.onCreate(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                LogUtils.d("mp--","textureView--onSurfaceTextureSizeChanged");
                // Kept until after the callback, so the callback already has the new Surface
                // before the old one is released. Unlike the SurfaceView variant, the width and
                // height here are i and i1.
                Surface oldSurface = mSurface;
                mSurface = new Surface(surfaceTexture);
                if (mCallback != null) {
                    mCallback.onChange(mSurface,i,i1);
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                LogUtils.d("mp--","textureview--onSurfaceTextureDestroyed");
                // onDestroy always gets null. The Surface is released after the callback, and
                // returning true lets TextureView release the SurfaceTexture itself.
                Surface oldSurface = mSurface;
                mSurface=null;
                if (mCallback != null) {
                    mCallback.onDestroy(null);
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

    }

    @ResizeMode
    public com.ixraren.protocols.iplayer.ResizeMode getResizeMode() {
        return resizeMode;
    }

    @Override
    public Surface getSurfaceTarget() {
        // When no Surface is held, it wraps the current SurfaceTexture on demand; it returns null
        // while no SurfaceTexture exists.
        if (mSurface == null) {
            if (getSurfaceTexture() != null) {
                mSurface = new Surface(getSurfaceTexture());
            }
        }
        return mSurface;
    }

    @Override
    public void addCallback(SurfaceEventCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setResizeMode(com.ixraren.protocols.iplayer.ResizeMode resizeMode) {
        // Setting the same mode does nothing; without a Handler only the field changes, and
        // onMeasure uses it on the next layout.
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
        // An exact float inequality is the only thing that triggers requestLayout and so a new
        // onMeasure.
        if (videoAspectRatio != aspectRatio) {
            videoAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatioListener(AspectRatioListener listener) {
        this.aspectRatioListener = listener;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        LogUtils.d("mp--","sys_texture window vis:"+visibility);
        // Only GONE reports true; INVISIBLE reports false.
        if(lis!=null){
            lis.onSurfaceInVisible(visibility==GONE);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Only logs; the surface listener is driven by window visibility, not by view visibility.
        LogUtils.d("mp--","sys_texture vis:"+visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Example: a 1280x720 view gives a ratio of 1.7777778. A 1.77 video gives 1.77 / 1.7777778
        // - 1 = -0.0044, which is within 1%, so the size is kept. A 2.0 video gives 0.125, so FIT
        // sets height = (int)(1280 / 2.0) = 640.
        float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            aspectRatioUpdateDispatcher.dispatchUpdate(videoAspectRatio, viewAspectRatio, false);
            LogUtils.d("mp--","[RatioSurfaceView][onMeasure][abandon update with viewAspectRation:"+viewAspectRatio+",videoAspectRatio:"+viewAspectRatio+"]");
            return;
        }
        // Only RESIZE_MODE_FIT shrinks a side; other modes keep the measured size but still
        // dispatch with changed=true.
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
        // The EXACTLY specs make the fitted width and height the final measured dimensions.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void removeSurfaceInVisibleListener() {
        LogUtils.d("mp--","clear onSurfaceInVisibleListener");
        // Only clears the visibility listener; mCallback and aspectRatioListener stay set.
        this.lis=null;
    }

    @Override
    public void setOnSurfaceInVisibleListener(OnSurfaceInVisibleListener lis) {
        this.lis = lis;
    }

    // Coalesces aspect ratio updates and delivers the latest one to the listener via post().
    public final class AspectRatioDispatcher implements Runnable {

        /**
         * The last dispatchUpdate before run() wins, because each call overwrites these values.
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
            // Later calls only refresh the values until the posted run clears scheduled.
            if (!scheduled) {
                scheduled = true;
                post(this);
            }
        }

        @Override
        public void run() {
            // Reset before calling the listener, so an update made from inside the listener posts
            // a fresh run.
            scheduled = false;
            // Checked when the run executes, so a listener removed after dispatch gets nothing.
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioUpdated(videoRatio, viewRatio, changed);
        }
    }
}
