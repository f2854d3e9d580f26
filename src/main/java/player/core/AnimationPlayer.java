/*
 * Adapts an AnimView to the VideoPlayer contract. setView must be given an AnimView first; it
 * installs listeners that pass completion, failure and first-frame events to the eventCallback
 * inherited from BasePlayer. setDataSource only stores the path and reports either error -1001 (no
 * view yet) or a VIDEO media type. start then plays that stored path as a local File. Both
 * readiness and playing state come from the view's running flag.
 */
package player.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.sdk.anim.VideoConfig;
import app.sdk.anim.listener.AnimListener;
import app.sdk.anim.listener.FetchResourceListener;
import app.sdk.anim.listener.ResourceClickListener;
import app.anim.mix.ResourceItem;

import com.dalsaria.animplayer.AnimView;
import com.dalsaria.player.MediaType;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnimationPlayer extends BasePlayer {

    public AnimView animView;
    public String url;

    @Override
    public boolean isReady() {
        // Ready means a view is attached and not running, so isReady and isPlaying are never both
        // true; with no view, both are false.
        return animView != null && !animView.isRunning();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getVideoHeight() {
        if (animView != null) {
            // getVideoSize returns a pair whose first value is the width and second the height;
            // with no view, BasePlayer's 0 is returned.
            return animView.getVideoSize().getSecond();
        }
        return super.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (animView != null) {
            return animView.getVideoSize().getFirst();
        }
        return super.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {
        return animView != null && animView.isRunning();
    }

    @Override
    public void pause(boolean clearLastBitmap) {
        if (animView != null) {
            animView.pause(clearLastBitmap);
        }
    }

    @Override
    public void release() {
        if (animView != null) {
            animView.release();
        }
    }

    @Override
    public void setLoop(boolean isLoop) {
        if (animView != null) {
            // true becomes Integer.MAX_VALUE repeats, which in effect never ends, and false
            // becomes one play; with no view attached the request is dropped, not stored.
            animView.setLoop(isLoop ? Integer.MAX_VALUE : 1);
        }
    }

    @Override
    public void start() {
        if (animView != null) {
            // The url is opened as a filesystem path, not parsed as a URI; with no view, or a null
            // or empty url, start does nothing.
            if (url != null && !TextUtils.isEmpty(url)) {
                animView.startPlay(new File(url));
            }
        }
    }

    @Override
    public void setView(View view) {
        // Any other kind of view is ignored, and a view attached earlier keeps its listeners.
        if (!(view instanceof AnimView)) {
            return;
        }

        animView = (AnimView) view;

        animView.setAnimListener(new AnimListener() {
            @Override
            public boolean onVideoConfigReady(@NotNull VideoConfig videoConfig) {
                if (logger != null) {
                    logger.info("PlayerSDK", "com.dalsaria.animplayer.AnimPlayer onVideoConfigReady: " + videoConfig);
                }
                return true;
            }

            @Override
            public void onVideoRender(int index, @Nullable VideoConfig videoConfig) {

            }

            @Override
            public void onVideoDestroy() {
                if (logger != null) {
                    logger.info("PlayerSDK", "com.dalsaria.animplayer.AnimPlayer onVideoDestroy");
                }
            }

            @Override
            public void onVideoStart() {
                if (logger != null) {
                    logger.info("PlayerSDK", "com.dalsaria.animplayer.AnimPlayer onVideoDestroy");
                }

                // The first-frame notice goes out only when the callback also implements
                // FirstFrameCallback; plain callbacks get nothing at start.
                if (eventCallback instanceof FirstFrameCallback) {
                    ((FirstFrameCallback) eventCallback).onFirstFrameRender();
                }
            }

            @Override
            public void onVideoComplete() {
                if (logger != null) {
                    logger.info("PlayerSDK", "com.dalsaria.animplayer.AnimPlayer onVideoComplete");
                }

                if (eventCallback != null) {
                    eventCallback.onCompletion();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                if (logger != null) {
                    logger.error("PlayerSDK", "com.dalsaria.animplayer.AnimPlayer onFailed: " + code + " " + message);
                }
                if (eventCallback != null) {
                    // The view's failure code is passed as the first argument, with 0 as the
                    // second.
                    eventCallback.onError(code, 0);
                }
            }
        });

        animView.setFetchResource(new FetchResourceListener() {
            @Override
            public void fetchImage(@NotNull ResourceItem resourceItem, @NotNull Function1<? super Bitmap, Unit> function1) {

            }

            @Override
            public void handleResources(@NotNull List<ResourceItem> list) {

            }

            @Override
            public void fetchText(@NotNull ResourceItem resourceItem, @NotNull Function1<? super String, Unit> function1) {

            }
        });

        animView.setOnResourceClickListener(new ResourceClickListener() {
            @Override
            public void onResourceClick(@NotNull ResourceItem resourceItem) {

            }
        });
    }

    @Override
    public void setDataSource(String url) {
        // Uses an offset of 0; the offset is not used in setDataSourceWithOffset either.
        setDataSourceWithOffset(url, 0);
    }

    @Override
    public void setDataSourceWithOffset(String url, long offset) {
        // The url is stored before the view check, so after an early -1001 error, a later setView
        // followed by start still plays it.
        this.url = url;
        if (animView == null) {
            if (eventCallback != null) {
                eventCallback.onError(-1001, 0);
            }
        } else {
            if (eventCallback != null) {
                eventCallback.onMediaTypeDetected(MediaType.VIDEO);
            }
        }
    }

    @Override
    public void seekTo2(long startPosition) {
    }

    @Override
    public boolean isDecodeTypeSupported(int type) {
        // Only decode type 4 is accepted, the same value that getDecodeType reports.
        return type == 4;
    }

    @Override
    public int getDecodeType() {
        return 4;
    }
}
