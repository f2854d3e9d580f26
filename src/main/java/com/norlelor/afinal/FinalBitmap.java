package com.norlelor.afinal;

import com.norlelor.afinal.bitmap.core.BitmapProcess;
import com.norlelor.imageprovider.base.CallbackWrapper;
import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.internal.BitmapResult;
import com.norlelor.imageprovider.logic.TaskManager;

/**
 * Loads a request's bitmap: from the memory cache at once, else on the loader's threads from the
 * disk cache or the network.
 */
public class FinalBitmap {
    private final BitmapProcess bitmapProcess;

    private FinalBitmap(BitmapProcess bitmapProcess) {
        this.bitmapProcess = bitmapProcess;
    }

    public static FinalBitmap create(BitmapProcess bitmapProcess) {
        return new FinalBitmap(bitmapProcess);
    }

    public void loadBitmap(ImageRequest request, CallbackWrapper callback) {
        TaskManager manager = TaskManager.getInstance();
        BitmapResult cached = manager.getBitmapCache().getFromMemoryCache(request);
        if (cached != null) {
            callback.onSuccess(request, cached);
            return;
        }
        manager.getDecoder().downloadBitmap(manager.getContext(), request, callback, bitmapProcess, manager.getBitmapCache());
    }
}
