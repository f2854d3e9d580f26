/*
 * Broadcasts that block info is ready. Acting as a listener itself, it passes each
 * InteractBlockInfo unchanged to every listener that getListeners returns.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.interact.InteractBlockInfo;
import com.norlelor.sdk.player.interact.OnInteractBlockInfoListener;
import com.norlelor.sdk.utils.Observable;

class OnInteractBlockInfoObservable extends Observable<OnInteractBlockInfoListener>
        implements OnInteractBlockInfoListener {

    @Override
    public void onInteractBlockInfoReady( InteractBlockInfo info) {
        for (OnInteractBlockInfoListener listener : getListeners()) {
            listener.onInteractBlockInfoReady(info);
        }
    }
}
