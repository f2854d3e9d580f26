/*
 * Client-side analog TV setup that forwards scan commands to a remote IAnalogTvSetup proxy,
 * installed by setProxy, and returns its boolean answers. One instance per process is kept by
 * gDefault and reached through getInstance. Each call is skipped and returns false while no proxy
 * is set, and a RemoteException is printed and also yields false. Scan results come back the other
 * way: NotifyListenerProxy casts the analog input's setup to this class and calls
 * notifyScanListener.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.RemoteException;

import com.ixraren.framework.service.ServiceManager;
import com.ixraren.framework.tv.AnalogTvSetup;
import com.ixraren.framework.tv.TvScanResult;
import com.ixraren.framework.tv.aidl.IAnalogTvSetup;
import com.ixraren.framework.util.SingleTon;

public class AnalogTvSetupPolicy extends AnalogTvSetup implements RemoteProxy<IAnalogTvSetup> {
    private static final SingleTon<AnalogTvSetupPolicy> gDefault = new AnalogTvSetupPolicyFactory();

    /**
     * The application context is handed to gDefault.get, so the shared instance keeps no
     * shorter-lived context.
     */
    public static AnalogTvSetupPolicy getInstance(Context context) {
        return gDefault.get(context.getApplicationContext());
    }

    /**
     * Null until setProxy is called; every method checks it before calling through and returns
     * false while it is null.
     */
    private IAnalogTvSetup mAnalogTvSetup;
    private Context mContext;

    AnalogTvSetupPolicy(Context context) {
        mContext = context;
    }

    @Override
    public boolean startManualScan(int start, int stop) {
        boolean result = false;
        if (mAnalogTvSetup != null) {
            // Start calls invoke setServiceFromBinder with the notify service name before the
            // remote call; stop, query and reset calls do not.
            ServiceManager.getDefault(mContext).setServiceFromBinder("pptv.tv_notify");
            try {
                result = mAnalogTvSetup.startManualScan(start, stop);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean startAutoScan() {
        boolean result = false;
        if (mAnalogTvSetup != null) {

            ServiceManager.getDefault(mContext).setServiceFromBinder("pptv.tv_notify");
            try {
                result = mAnalogTvSetup.startAutoScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean stopScan() {
        boolean result = false;
        if (mAnalogTvSetup != null) {
            try {
                result = mAnalogTvSetup.stopScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean isScaning() {
        boolean result = false;
        if (mAnalogTvSetup != null) {
            try {
                result = mAnalogTvSetup.isScaning();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean resetScan() {
        boolean result = false;
        if (mAnalogTvSetup != null) {
            try {
                result = mAnalogTvSetup.resetScan();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Overridden so classes in this package, such as NotifyListenerProxy, can call the otherwise
     * protected method to deliver scan results.
     */
    @Override
    protected void notifyScanListener(TvScanResult result) {
        super.notifyScanListener(result);
    }

    @Override
    public void setProxy(IAnalogTvSetup proxy) {
        mAnalogTvSetup = proxy;
    }

    @Override
    public IAnalogTvSetup getProxy() {
        return mAnalogTvSetup;
    }
}
