package app.sdk.anim.listener;

import app.sdk.anim.VideoConfig;

/** Follows an animation: its config (return false to not play it), frames, start, end, failure. */
public interface AnimListener {
    boolean onVideoConfigReady(VideoConfig videoConfig);

    void onVideoRender(int index, VideoConfig videoConfig);

    void onVideoDestroy();

    void onVideoStart();

    void onVideoComplete();

    void onFailed(int code, String message);
}
