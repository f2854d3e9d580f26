/*
 * Relays interactive media start and end events. Acting as a listener itself, it passes the media
 * and its int type code unchanged to every listener that getListeners returns, in that order.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.interact.OnInteractMediaPlayListener;
import com.norlelor.sdk.utils.Observable;

class OnInteractMediaPlayObservable extends Observable<OnInteractMediaPlayListener>
        implements OnInteractMediaPlayListener {

    @Override
    public void onInteractMediaStart(IMedia interactMedia, int interactType) {
        for (OnInteractMediaPlayListener listener : getListeners()) {
            listener.onInteractMediaStart(interactMedia, interactType);
        }
    }

    @Override
    public void onInteractMediaEnd(IMedia interactMedia, int interactType) {
        for (OnInteractMediaPlayListener listener : getListeners()) {
            listener.onInteractMediaEnd(interactMedia, interactType);
        }
    }
}
