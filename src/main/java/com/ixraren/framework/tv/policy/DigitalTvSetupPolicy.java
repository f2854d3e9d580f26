/*
 * Client-side digital TV setup that forwards scan commands to a remote IDigitalTvSetup proxy, set
 * through setProxy, and returns its boolean answers. A single instance is held by gDefault and
 * reached through getInstance with the application context. The three scan-start calls first call
 * setServiceFromBinder on the ServiceManager, and a RemoteException from any call is printed and
 * yields false. Scan results arrive through NotifyListenerProxy, which calls notifyScanListener on
 * the digital input's setup.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.service.ServiceManager;
import com.ixraren.framework.tv.DigitalTvSetup;
import com.ixraren.framework.tv.TvScanResult;
import com.ixraren.framework.tv.aidl.IDigitalTvSetup;
import com.ixraren.framework.util.SingleTon;

public class DigitalTvSetupPolicy extends DigitalTvSetup implements RemoteProxy<IDigitalTvSetup> {
    private static final SingleTon<DigitalTvSetupPolicy> gDefault = new DigitalTvSetupPolicyFactory();

    public static DigitalTvSetupPolicy getInstance(Context context) {
        // Passes the application context, so the kept instance holds no shorter-lived context.
        return gDefault.get(context.getApplicationContext());
    }

    /**
     * Set by setProxy; the methods call it without a null check and catch only RemoteException, so
     * setProxy must come before any scan call.
     */
    private IDigitalTvSetup mDigitalTvSetup;
    private Context mContext;

    DigitalTvSetupPolicy(Context context) {
        mContext = context;
    }

    /**
     * Scans by channel number; startManualScanByRF below takes its RF argument instead.
     */
    @Override
    public boolean startManualScan(int channelNum) {
        boolean result = false;

        try {
            // The notify service name is passed to setServiceFromBinder before the remote start
            // call, as in the other two start methods.
            ServiceManager.getDefault(mContext).setServiceFromBinder("pptv.tv_notify");
            Log.i("devuser", "[client] DTV startManualScan");
            result = mDigitalTvSetup.startManualScan(channelNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean startManualScanByRF(int RF) {
        boolean result = false;
        try {
            ServiceManager.getDefault(mContext).setServiceFromBinder("pptv.tv_notify");
            result = mDigitalTvSetup.startManualScanByRF(RF);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean startAutoScan() {
        boolean result = false;
        try {
            ServiceManager.getDefault(mContext).setServiceFromBinder("pptv.tv_notify");
            Log.i("devuser", "[client] DTV startAutoScan");
            result = mDigitalTvSetup.startAutoScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean stopScan() {
        boolean result = false;
        try {
            Log.i("devuser", "[client] DTV stopScan");
            result = mDigitalTvSetup.stopScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isScaning() {
        boolean result = false;
        try {
            Log.i("devuser", "[client] DTV isScaning");
            result = mDigitalTvSetup.isScaning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean resetScan() {
        boolean result = false;
        try {
            Log.i("devuser", "[client] DTV resetScan");
            result = mDigitalTvSetup.resetScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overridden so classes in this package, such as NotifyListenerProxy, can call the otherwise
     * protected method.
     */
    @Override
    protected void notifyScanListener(TvScanResult result) {
        super.notifyScanListener(result);
    }

    @Override
    public void setProxy(IDigitalTvSetup proxy) {
        mDigitalTvSetup = proxy;
    }

    @Override
    public IDigitalTvSetup getProxy() {
        return mDigitalTvSetup;
    }
}
