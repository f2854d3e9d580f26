/*
 * Keeps a PlayerHost only through a weak reference, so holding this object does not stop the host
 * from being garbage collected.
 */
package app.di.component3;

import app.mvp.view.PlayerHost;

import java.lang.ref.WeakReference;

public class WeakHolder {

    public final WeakReference<PlayerHost> ref;

    public WeakHolder(PlayerHost mPlayerHost) {
        ref = new WeakReference<>(mPlayerHost);
    }

    public PlayerHost get(){
        return ref==null?null:ref.get();
    }
}
