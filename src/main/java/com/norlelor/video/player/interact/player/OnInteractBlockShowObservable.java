/*
 * Acting as a listener itself, it forwards each block-show event and its tvId to every listener
 * that getListeners returns.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.interact.OnInteractBlockShowListener;
import com.norlelor.sdk.utils.Observable;

class OnInteractBlockShowObservable extends Observable<OnInteractBlockShowListener>
        implements OnInteractBlockShowListener {

    @Override
    public void onInteractBlockShow(String tvId) {
        for (OnInteractBlockShowListener listener : getListeners()) {
            listener.onInteractBlockShow(tvId);
        }
    }
}
