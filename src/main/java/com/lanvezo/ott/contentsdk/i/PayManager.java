/*
 * Process-wide registry that hands out integer ids for order callbacks so they can be passed
 * around as ints and looked up later. It also holds the SdkConfig2 that other classes read through
 * getStbClient.
 */
package com.lanvezo.ott.contentsdk.i;

import android.util.SparseArray;

import com.lanvezo.ott.contentsdk.OrderCallback;
import com.lanvezo.ott.contentsdk.SdkConfig2;

public class PayManager {
    public static PayManager instance = null;
    public final SparseArray<OrderCallback> callbacks = new SparseArray<>();
    public SdkConfig2 stbClient;

    public static PayManager getInstance() {
        synchronized(PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }

            return instance;
        }
    }

    public void setStbClient(SdkConfig2 sdkconfig) {
        this.stbClient = sdkconfig;
    }

    public SdkConfig2 getStbClient() {
        return this.stbClient;
    }

    /**
     * The id is the callback's hashCode, so registering the same callback twice gives the same id
     * and keeps one entry.
     */
    public int registerCallback(OrderCallback callback) {
        int id = callback.hashCode();
        this.callbacks.put(id, callback);
        return id;
    }

    public OrderCallback getCallback(int id) {
        return this.callbacks.get(id);
    }

    public void unregisterCallback(int id) {
        this.callbacks.remove(id);
    }
}
