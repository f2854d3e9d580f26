package com.ixraren.framework.service;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.aidl.IServiceManager;
import com.ixraren.framework.tv.aidl.ITvCameraManager;
import com.ixraren.framework.tv.aidl.ITvChannelManager;
import com.ixraren.framework.tv.aidl.ITvInputManager;
import com.ixraren.framework.tv.aidl.ITvNotifyManager;
import com.ixraren.framework.tv.aidl.ITvSystem;
import com.ixraren.framework.tv.policy.TvCameraManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvChannelManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvInputManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvNotifyManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvServiceManagerImplPolicy;
import com.ixraren.framework.tv.policy.TvSystemImplPolicy;

/**
 * The client's view of the TV service: its managers by service name, and the remote service
 * manager whose binders they work through once the TV service is connected.
 */
public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static ServiceManager sDefault;

    private final Context mContext;
    private IServiceManager mProxy;

    public static synchronized ServiceManager getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new ServiceManager(context.getApplicationContext());
        }
        return sDefault;
    }

    private ServiceManager(Context context) {
        mContext = context;
    }

    public synchronized void setProxy(IServiceManager proxy) {
        mProxy = proxy;
    }

    public synchronized boolean isRemoteServiceConnected() {
        try {
            return mProxy != null && mProxy.isServiceConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    /** The client manager of a TV service name ("pptv.tv_input" ...); null for another name. */
    public Object getService(String name) {
        switch (name) {
            case "pptv.tv_input":
                return TvInputManagerImplPolicy.getInstance(mContext);
            case "pptv.tv_channel":
                return TvChannelManagerImplPolicy.getInstance(mContext);
            case "pptv.tv_system":
                return TvSystemImplPolicy.getInstance(mContext);
            case "pptv.tv_camera":
                return TvCameraManagerImplPolicy.getInstance(mContext);
            case "pptv.tv_service":
                return TvServiceManagerImplPolicy.getInstance(mContext);
            case "pptv.tv_notify":
                return TvNotifyManagerImplPolicy.getInstance(mContext);
            default:
                return null;
        }
    }

    /** Hands every manager its binder of the connected TV service. */
    public void onServiceConnected() {
        for (String name : new String[] { "pptv.tv_input", "pptv.tv_channel", "pptv.tv_system", "pptv.tv_camera",
                "pptv.tv_notify" }) {
            setServiceFromBinder(name);
        }
    }

    /** Takes the binders away from the managers. */
    public void onServiceDisconnected() {
        TvInputManagerImplPolicy.getInstance(mContext).setProxy(null);
        TvChannelManagerImplPolicy.getInstance(mContext).setProxy(null);
        TvSystemImplPolicy.getInstance(mContext).setProxy(null);
        TvCameraManagerImplPolicy.getInstance(mContext).setProxy(null);
        TvNotifyManagerImplPolicy.getInstance(mContext).setProxy(null);
    }

    /** Hands the manager of name the TV service's binder of that name. */
    public void setServiceFromBinder(String name) {
        IBinder binder;
        synchronized (this) {
            try {
                binder = mProxy == null ? null : mProxy.getSystemService(name);
            } catch (RemoteException e) {
                Log.w(TAG, "getSystemService " + name, e);
                binder = null;
            }
        }
        if (binder == null) {
            return;
        }
        switch (name) {
            case "pptv.tv_input":
                TvInputManagerImplPolicy.getInstance(mContext).setProxy(ITvInputManager.Stub.asInterface(binder));
                break;
            case "pptv.tv_channel":
                TvChannelManagerImplPolicy.getInstance(mContext).setProxy(ITvChannelManager.Stub.asInterface(binder));
                break;
            case "pptv.tv_system":
                TvSystemImplPolicy.getInstance(mContext).setProxy(ITvSystem.Stub.asInterface(binder));
                break;
            case "pptv.tv_camera":
                TvCameraManagerImplPolicy.getInstance(mContext).setProxy(ITvCameraManager.Stub.asInterface(binder));
                break;
            case "pptv.tv_notify":
                TvNotifyManagerImplPolicy.getInstance(mContext).setProxy(ITvNotifyManager.Stub.asInterface(binder));
                break;
            default:
                Log.w(TAG, "no manager for " + name);
        }
    }
}
