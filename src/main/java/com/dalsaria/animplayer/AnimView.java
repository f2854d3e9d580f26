package com.dalsaria.animplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dalsaria.animplayer.textureview.InnerTextureView;
import com.dalsaria.animplayer.util.ScaleType;

import app.sdk.anim.VideoConfig;
import app.sdk.anim.listener.AnimListener;
import app.sdk.anim.listener.FetchResourceListener;
import app.sdk.anim.listener.ResourceClickListener;

import java.io.File;

import kotlin.Pair;

/**
 * Shows an animation file: an InnerTextureView that the AnimPlayer draws on, sized by the scale
 * type (fit XY, fit centre, centre crop) once the file's frame size is known.
 */
public class AnimView extends FrameLayout {

    private final AnimPlayer animPlayer = new AnimPlayer();
    private final InnerTextureView textureView;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private FetchResourceListener fetchResource;
    private ResourceClickListener resourceClickListener;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new InnerTextureView(context);
        textureView.setPlayer(animPlayer.getPlayer());
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                animPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setAnimListener(null);
    }

    public void setAnimListener(final AnimListener listener) {
        animPlayer.setAnimListener(new AnimListener() {
            @Override
            public boolean onVideoConfigReady(VideoConfig videoConfig) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyScale();
                    }
                });
                return listener == null || listener.onVideoConfigReady(videoConfig);
            }

            @Override
            public void onVideoRender(int index, VideoConfig videoConfig) {
                if (listener != null) {
                    listener.onVideoRender(index, videoConfig);
                }
            }

            @Override
            public void onVideoDestroy() {
                if (listener != null) {
                    listener.onVideoDestroy();
                }
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onVideoStart();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    listener.onFailed(code, message);
                }
            }
        });
    }

    /** Kept for the mixed-in resources; files played here carry none. */
    public void setFetchResource(FetchResourceListener fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setOnResourceClickListener(ResourceClickListener listener) {
        this.resourceClickListener = listener;
    }

    public void setLoop(int loop) {
        animPlayer.setLoop(loop);
    }

    public void startPlay(File file) {
        animPlayer.startPlay(file);
    }

    /** Stops the animation; the last frame stays unless it is to be cleared. */
    public void pause(boolean clearLastFrame) {
        animPlayer.stopPlay();
        if (clearLastFrame) {
            textureView.setVisibility(INVISIBLE);
            textureView.setVisibility(VISIBLE);
        }
    }

    public void release() {
        animPlayer.release();
    }

    public boolean isRunning() {
        return animPlayer.isRunning();
    }

    /** The file's frame size (width, height), or (0, 0) before it is known. */
    public Pair<Integer, Integer> getVideoSize() {
        VideoConfig config = animPlayer.getConfig();
        return config == null ? new Pair<Integer, Integer>(0, 0) : new Pair<Integer, Integer>(config.width, config.height);
    }

    /** 0 fit XY, 1 fit centre, 2 centre crop; other values keep the current type. */
    public void setScaleType(int type) {
        if (type >= 0 && type < ScaleType.values().length) {
            scaleType = ScaleType.values()[type];
            applyScale();
        }
    }

    private void applyScale() {
        VideoConfig config = animPlayer.getConfig();
        int viewW = getWidth();
        int viewH = getHeight();
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        if (config == null || config.width <= 0 || config.height <= 0 || viewW == 0 || viewH == 0
                || scaleType == ScaleType.FIT_XY) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float scale = scaleType == ScaleType.CENTER_CROP
                    ? Math.max(viewW / (float) config.width, viewH / (float) config.height)
                    : Math.min(viewW / (float) config.width, viewH / (float) config.height);
            lp.width = Math.round(config.width * scale);
            lp.height = Math.round(config.height * scale);
        }
        textureView.setLayoutParams(lp);
    }
}
