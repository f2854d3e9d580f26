/*
 * Fans out gasket insert start and stop events. Being an OnInsertGasketPlayListener itself, it
 * forwards each call to every listener that getListeners returns from the Observable base, in that
 * order.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.interact.OnInsertGasketPlayListener;
import com.norlelor.sdk.utils.Observable;

class OnInsertGasketPlayObservable extends Observable<OnInsertGasketPlayListener>
        implements OnInsertGasketPlayListener {

    @Override
    public void onInsertGasketPlayStart() {
        for (OnInsertGasketPlayListener listener : getListeners()) {
            listener.onInsertGasketPlayStart();
        }
    }

    @Override
    public void onInsertGasketPlayStop() {
        for (OnInsertGasketPlayListener listener : getListeners()) {
            listener.onInsertGasketPlayStop();
        }
    }

}
