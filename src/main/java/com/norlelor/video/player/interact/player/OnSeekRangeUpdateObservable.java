/*
 * Acting as a seek range listener itself, it forwards the left and right local positions and both
 * enable flags unchanged to every listener that getListeners returns.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.interact.OnSeekRangeUpdateListener;
import com.norlelor.sdk.utils.Observable;

class OnSeekRangeUpdateObservable extends Observable<OnSeekRangeUpdateListener>
        implements OnSeekRangeUpdateListener {

    @Override
    public void onSeekRangeUpdate(int leftLocalPos, int rightLocalPos,
                                  boolean backEnable, boolean forwardEnable) {
        for (OnSeekRangeUpdateListener listener : getListeners()) {
            listener.onSeekRangeUpdate(leftLocalPos, rightLocalPos, backEnable, forwardEnable);
        }
    }
}
