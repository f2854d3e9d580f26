package l.a.a.imagecache;

import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.lang.ref.WeakReference;

/**
 * A nine patch drawable holding a weak reference to a callback. 继承自NinePatchDrawable。
 * 
 */
public class WeakNinePatchDrawable extends NinePatchDrawable implements CallbackProvider {

    /**
     * Create a nine patch drawable.
     * 
     * @param np
     *            source nine patch image
     * @param callback
     *            callback, held by a weak reference.
     */
    public WeakNinePatchDrawable(NinePatch np, AdManager.Callback callback) {
        super(np);
        callbackRef = new WeakReference<AdManager.Callback>(callback); // 得到callback的引用。
    }
    public final WeakReference<AdManager.Callback> callbackRef;
    
    @Override
    public AdManager.Callback getCacheCallback() {
        return callbackRef.get();
    }
}
