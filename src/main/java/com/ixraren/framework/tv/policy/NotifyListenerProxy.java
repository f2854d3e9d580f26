/*
 * Binder callback that receives notifications from the TV service as an action string plus a
 * Bundle and routes each to the local manager that owns it. Input state changes go to the TV input
 * manager, property changes to a PropNotify chosen by the class name in the bundle, and scan
 * results are rebuilt as TvScanResultPolicy objects and handed to the analog or digital setup.
 * Service connect and disconnect reach the TV service manager, and a bitmap reaches the camera
 * manager. Actions it does not match are ignored.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.ixraren.framework.tv.TvCameraManager;
import com.ixraren.framework.tv.TvChannelManager;
import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.TvNotifyManager;
import com.ixraren.framework.tv.TvServiceManager;
import com.ixraren.framework.tv.aidl.INotifyListener;
import com.ixraren.framework.tv.aidl.ITvScanResult;

public class NotifyListenerProxy extends INotifyListener.Stub {
    private TvInputManagerImplPolicy mTvInputManager;
    private TvChannelManagerImplPolicy mTvChannelManager;
    private Context mContext;

    public static final String TAG = NotifyListenerProxy.class.getSimpleName();

    /**
     * The managers are fetched once and cast to their policy implementations, so getInstance must
     * return those classes.
     */
    public NotifyListenerProxy(Context context) {
        mContext = context;
        mTvInputManager = (TvInputManagerImplPolicy) TvInputManager.getInstance(mContext);
        mTvChannelManager = (TvChannelManagerImplPolicy) TvChannelManager.getInstance(mContext);
    }

    @Override
    public void onNotify(String action, Bundle bundle) {
        Log.i("Notify", "action=" + action);
        // A null action throws here, since equals is called on it.
        if (action.equals("InputSourceStateChange")) {
            final int id = bundle.getInt(TvNotifyManager.BUNDLE_KEY_TVINPUT_CHANGE_ID);
            // The changed input is always reported as CONNECTED, whatever state the service sent.
            mTvInputManager.notifyTvInputStateChangedListener(mTvInputManager.getTvInput(id), TvInput.Status.CONNECTED);
        } else if (action.equals("PropChange")) {
            String className = bundle.getString(TvNotifyManager.BUNDLE_KEY_CLASS_NAME);
            PropNotify proChange = PropNotifyFactory.createPropNotify(mContext, className);
            if (proChange != null) {
                proChange.notifyChange(bundle);
            } else {
                Log.e(TAG, "Cannot create PropNotify by className which is " + className);
            }
        } else if (action.equals("AtvScanResult")) {
            // The class loader must be set before getParcelable so the ITvScanResult parcelable
            // can be unmarshalled in this process.
            bundle.setClassLoader(getClass().getClassLoader());
            ITvScanResult result = bundle.getParcelable("Result");
            TvScanResultPolicy policy = new TvScanResultPolicy();
            policy.setProxy(result);
            ((AnalogTvSetupPolicy) mTvInputManager.getAnalogTv().getSetup()).notifyScanListener(policy);
            Log.i("result", policy.toString());
        } else if (action.equals("DtvScanResult")) {
            bundle.setClassLoader(getClass().getClassLoader());
            ITvScanResult result = bundle.getParcelable("Result");
            TvScanResultPolicy policy = new TvScanResultPolicy();
            policy.setProxy(result);
            ((DigitalTvSetupPolicy) mTvInputManager.getDigitalTv().getSetup()).notifyScanListener(policy);
            Log.i("result", policy.toString());
        } else if (action.equals("ChannelChange")) {
            final int tvinputId = bundle.getInt(TvNotifyManager.BUNDLE_KEY_CHANNEL_CHANGE_INPUT_ID);
            bundle.getInt(TvNotifyManager.BUNDLE_KEY_CHANNEL_CHANGE_ID);
            if (tvinputId != mTvInputManager.getAnalogTv().getId()) {
                mTvInputManager.getAnalogTv().getId();
            }
        } else if (action.equals("TvServiceConnected")) {
            Log.i("service", "NOTIFY_ACTION_TVSERVICE_CONNECTED11111");
            ((TvServiceManagerImplPolicy) TvServiceManager.getInstance(mContext)).notifyServiceConnectedListener(Bundle.EMPTY);
            // After the connected listeners run, the input manager's init-completed listeners are
            // told as well.
            mTvInputManager.notifyServiceInitCompletedListener();
        } else if (action.equals("TvServiceDisConnected")) {
            ((TvServiceManagerImplPolicy) TvServiceManager.getInstance(mContext)).notifyServiceDisconnectedListener(Bundle.EMPTY);
        } else if (action.equals("Bitmap")) {
            // getParcelable returns null when the key is missing, and that null is passed on to
            // the picture callback.
            Bitmap bitmap = (Bitmap) bundle.getParcelable(TvNotifyManager.BUNDLE_KEY_BITMAP);
            TvCameraManagerImplPolicy cameraImpl = (TvCameraManagerImplPolicy) TvCameraManager.getInstance(mContext);
            cameraImpl.notifyPictureCallback(bitmap);
        }
    }
}
