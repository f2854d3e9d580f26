package com.ixraren.framework.tv.policy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.ixraren.framework.service.ServiceManager;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.aidl.IServiceManager;

/**
 * Connection callbacks for the policy. Android delivers both on the main thread.
 */
class TvServiceManagerImplPolicy$2 implements ServiceConnection {

    final TvServiceManagerImplPolicy policy;

    TvServiceManagerImplPolicy$2(TvServiceManagerImplPolicy policy) {

        this.policy = policy;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("weichen", "[client] onServiceDisconnected");
        // Every binder loss takes the same path, which rebinds while auto-connect is on.
        policy.onRemoteServiceDisconnected(true);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("weichen", "service connected");
        synchronized (policy) {
            // Set under the policy lock, the same lock isServiceConnected reads under.
            policy.mIsConnected = true;
        }
        IServiceManager manager = IServiceManager.Stub.asInterface(service);
        ServiceManager serviceManager = ServiceManager.getDefault(policy.mContext);
        serviceManager.setProxy(manager);
        serviceManager.onServiceConnected();
        Log.i("service", "service connected remote is connected " + serviceManager.isRemoteServiceConnected());
        // Listeners and the init-completed notice fire only if the remote counts as connected.
        // TvInputManager.getInstance must return a TvInputManagerImplPolicy here, or the cast
        // throws.
        if(serviceManager.isRemoteServiceConnected()) {
            policy.notifyServiceConnectedListener(null);
            Log.i("service", "notify service connected");
            //noinspection ConstantConditions
            ((TvInputManagerImplPolicy) TvInputManager.getInstance(policy.mContext)).notifyServiceInitCompletedListener();
        }
    }

}
