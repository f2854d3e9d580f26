/*
 * Manages the connection to a backing TV service and fans out connect and disconnect events to
 * listeners. getInstance fetches the concrete subclass from PptvContext. Subclasses implement
 * connect, disconnect and per-service enabling, and call the protected notify methods. The
 * function flags are bit masks, but the base implementations ignore them and report everything as
 * enabled.
 */
package com.ixraren.framework.tv;

import android.content.Context;
import android.os.Bundle;

import com.ixraren.framework.PptvContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TvServiceManager {

    public static final int F_NONE = 0x00;
    /**
     * Each callback flag owns one bit, from bit 0 to bit 4, so flags combine with bitwise OR.
     */
    public static final int F_CALLBACK_TVINPUT_CHANGE = 1 << 0;
    public static final int F_CALLBACK_TVINPUT_SIGNAL_STATUS = 1 << 1;
    public static final int F_CALLBACK_ATV_SCAN_RESULT = 1 << 2;
    public static final int F_CALLBACK_DTV_SCAN_RESULT = 1 << 3;
    public static final int F_CALLBACK_TVCHANNEL_CHANGE = 1 << 4;
    /**
     * 63 is binary 111111, setting bits 0 to 5, which covers every callback bit defined above.
     */
    public static final int F_CALLBACK = 63;
    /**
     * ~0 is -1, so every bit is set.
     */
    public static final int F_ALL = ~F_NONE;

    private final List<TvServiceManager.OnServiceConnection> mServiceConnectionListenersList = Collections
            .synchronizedList(new ArrayList<TvServiceManager.OnServiceConnection>());

    protected TvServiceManager() {

    }

    /**
     * The cast throws ClassCastException if "pptv.tv_service" resolves to a different type.
     */
    public static TvServiceManager getInstance(Context context) {
        return (TvServiceManager) PptvContext.getInstance(context)
                .getSystemService("pptv.tv_service");
    }

    @Deprecated
    public static void setNewApi(boolean isNewApi) {
        PptvContext.setNewApi(isNewApi);
    }

    /**
     * These two do nothing by default and return this, so calls can be chained.
     */
    public TvServiceManager enableFunction(int functionFlag) {
        return this;
    }

    public TvServiceManager disableFunction(int functionFlag) {
        return this;
    }

    /**
     * Reports true for any flag, in keeping with getFunctionFlag returning F_ALL.
     */
    public boolean isFunctionEnabled(int functionFlag) {
        return true;
    }

    public int getFunctionFlag() {
        return F_ALL;
    }

    public ProgrammabilityManager getProgrammabilityManager() {
        return null;
    }

    public void registerServiceConnectListener(TvServiceManager.OnServiceConnection listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnServiceConnectListener is null");
        }

        // A null listener throws, and a listener that is already registered, judged by equals, is
        // not added again.
        if (mServiceConnectionListenersList.indexOf(listener) < 0) {
            mServiceConnectionListenersList.add(listener);
        }
    }

    public void unregisterServiceConnectListener(TvServiceManager.OnServiceConnection listener) {
        mServiceConnectionListenersList.remove(listener);
    }

    protected void notifyServiceConnectedListener(Bundle bundle) {
        // Listeners run on a copy of the list, so a callback can unregister itself safely.
        for (TvServiceManager.OnServiceConnection listener
                : new ArrayList<TvServiceManager.OnServiceConnection>(mServiceConnectionListenersList)) {
            listener.onServiceConnected(bundle);
        }
    }

    protected void notifyServiceDisconnectedListener(Bundle bundle) {
        for (TvServiceManager.OnServiceConnection listener
                : new ArrayList<TvServiceManager.OnServiceConnection>(mServiceConnectionListenersList)) {
            listener.onServiceDisconnected(bundle);
        }
    }

    public abstract void connectService();

    public abstract void disconnectService();

    public abstract boolean isServiceConnected();

    public abstract void enableService(String serviceName);

    public abstract void disableService(String serviceName);

    public abstract boolean isServiceEnabled(String serviceName);

    public interface OnServiceConnection {

        void onServiceConnected(Bundle bundle);

        void onServiceDisconnected(Bundle bundle);
    }
}
