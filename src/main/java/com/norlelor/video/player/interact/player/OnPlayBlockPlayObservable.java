/*
 * Relays play block start and end events. It logs the block's tvId, then forwards the same IMedia
 * to every listener that getListeners returns.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.interact.OnPlayBlockPlayListener;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.sdk.utils.Observable;

class OnPlayBlockPlayObservable extends Observable<OnPlayBlockPlayListener>
        implements OnPlayBlockPlayListener {

    private final String TAG = "OnPlayBlockPlay: ";

    @Override
    public void onPlayBlockPlayStart(IMedia playBlock) {
        // playBlock must be non-null. Reading its tvId for the log would otherwise throw a
        // NullPointerException before any listener runs.
        LogUtils.d(TAG,"onPlayBlockPlayStart "+playBlock.getTvId());
        for (OnPlayBlockPlayListener listener : getListeners()) {
            listener.onPlayBlockPlayStart(playBlock);
        }
    }

    @Override
    public void onPlayBlockPlayEnd(IMedia playBlock) {
        LogUtils.d(TAG,"onPlayBlockPlayEnd "+playBlock.getTvId());
        for (OnPlayBlockPlayListener listener : getListeners()) {
            listener.onPlayBlockPlayEnd(playBlock);
        }
    }
}
