/*
 * Acting as a UI event listener itself, it forwards each event name and its data map unchanged to
 * every listener that getListeners returns. The same map instance reaches each of them.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.interact.OnIteractUIEventListener;
import com.norlelor.sdk.utils.Observable;

import java.util.Map;

public class OnInteractUIEventObservable extends Observable<OnIteractUIEventListener> implements OnIteractUIEventListener {
    @Override
    public void onInteractUIEvent(String s, Map<String, String> dataMap) {
        for(OnIteractUIEventListener listener:getListeners()) {
            listener.onInteractUIEvent(s,dataMap);
        }
    }
}
