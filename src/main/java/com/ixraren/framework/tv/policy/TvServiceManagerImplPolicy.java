/*
 * Binds to the TV service process with an explicit-package intent and turns the binding callbacks
 * into framework state. On connect, RemoteServiceConnection sets mIsConnected, hands the
 * IServiceManager proxy to ServiceManager and notifies listeners. On disconnect, the proxy is
 * cleared, listeners are told, and the service is rebound while mAutoConnect is set.
 * connectService arms that auto-reconnect, and disconnectService disarms it before unbinding. A
 * process-wide function bit mask is also kept here, along with a privileged listener list notified
 * alongside the base class list.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

import com.ixraren.framework.service.ServiceManager;
import com.ixraren.framework.tv.TvServiceManager;
import com.ixraren.framework.tv.TvServiceManager.OnServiceConnection;
import com.ixraren.framework.util.SingleTon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.ComponentName;
import android.os.IBinder;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.aidl.IServiceManager;

public class TvServiceManagerImplPolicy extends TvServiceManager{

    private static final String ACTION_BIND_SERVICE = "android.intent.action.PPTV.TVSERVICE";

    /**
     * A synchronized list, so registration from any thread is serialized; notification iterates
     * over a copy.
     */
    private final List<OnServiceConnection> mPrivilegeServiceConnectionListenersList = Collections.synchronizedList(new ArrayList<OnServiceConnection>());
    private static final SingleTon<TvServiceManagerImplPolicy> gDefault = new InstanceFactory();
    /**
     * Static, so it is shared by every instance; -1 has all bits set, so every function counts as
     * enabled until disableFunction clears bits.
     */
    private static int mFunctionFlag = -1;
    private AtomicBoolean mAutoConnect = new AtomicBoolean(true);

    Context mContext;
    TvServiceManagerImplPolicy(Context context) {
        mContext = context.getApplicationContext();
    }

    public static TvServiceManagerImplPolicy getInstance(Context context) {
        return gDefault.get(context);
    }

    boolean mIsConnected = false;
    final void onRemoteServiceDisconnected(boolean remote) {
        synchronized (this) {
            mIsConnected = false;
        }
        // The proxy is cleared before listeners run, so listener code sees ServiceManager as
        // disconnected.
        ServiceManager manager = ServiceManager.getDefault(mContext);
        manager.setProxy(null);
        manager.onServiceDisconnected();
        notifyServiceDisconnectedListener(null);
        // After disconnectService has cleared mAutoConnect this skips the rebind; otherwise a
        // dropped service is bound again.
        if(mAutoConnect.get()) {
            connectService();
        }
    }

    @Override
    public void connectService() {
        mAutoConnect.set(true);
        Intent intent = new Intent(ACTION_BIND_SERVICE);
        intent.setPackage("com.ixraren.framework.tvservice");
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        Log.i("weichen", "[client] start bind service");
    }

    @Override
    public void disconnectService() {
        mAutoConnect.set(false);
        // Auto-connect is turned off first so the shared disconnect path does not rebind, and
        // listeners are notified before the unbind.
        onRemoteServiceDisconnected(false);
        mContext.unbindService(mServiceConnection);
    }

    @Override
    public void enableService(String className) {
    }

    @Override
    public void disableService(String className) {
    }

    @Override
    public boolean isServiceEnabled(String className) {
        return true;
    }

    @Override
    public TvServiceManager enableFunction(int flag) {
        mFunctionFlag = mFunctionFlag | flag;
        return this;
    }

    @Override
    public TvServiceManager disableFunction(int flag) {
        // Example: starting from -1, disableFunction(4) clears bit 2, so isFunctionEnabled(4)
        // becomes false while isFunctionEnabled(1) stays true.
        mFunctionFlag = mFunctionFlag & ~flag;
        return this;
    }

    @Override
    public boolean isFunctionEnabled(int flag) {
        // True only when every bit of flag is set: with mask 0b0101, flag 0b0100 passes but 0b0110
        // fails; a flag of 0 always passes.
        return (mFunctionFlag & flag) == flag;
    }

    @Override
    public int getFunctionFlag() {
        return mFunctionFlag;
    }

    @Override
    public boolean isServiceConnected() {
        synchronized (this) {
            // Both the local flag set by the binding callback and ServiceManager's own remote
            // state must report a connection.
            return mIsConnected && ServiceManager.getDefault(mContext).isRemoteServiceConnected();
        }
    }

    private final ServiceConnection mServiceConnection = new RemoteServiceConnection(this);

    @Override
    public void notifyServiceConnectedListener(Bundle bundle) {
        // Privileged listeners hear of a connection before the base class listeners, and of a
        // disconnection after them. Iterating a copy lets a listener unregister itself during the
        // callback.
        for(OnServiceConnection listener : new ArrayList<OnServiceConnection>(mPrivilegeServiceConnectionListenersList)) {
            listener.onServiceConnected(bundle);
        }
        super.notifyServiceConnectedListener(bundle);
    }

    @Override
    public void notifyServiceDisconnectedListener(Bundle bundle) {
        super.notifyServiceDisconnectedListener(bundle);
        for(OnServiceConnection listener : new ArrayList<OnServiceConnection>(mPrivilegeServiceConnectionListenersList)) {
            listener.onServiceDisconnected(bundle);
        }
    }

    public void registerPrivilegeServiceConnectListener(OnServiceConnection listener) {
        if(listener == null) throw new IllegalArgumentException("OnServiceConnectListener is null");
        // indexOf uses equals, so a listener equal to one already registered is ignored rather
        // than notified twice.
        if(mPrivilegeServiceConnectionListenersList.indexOf(listener) < 0) {
            mPrivilegeServiceConnectionListenersList.add(listener);
        }
    }

    public void unregisterPrivilegeServiceConnectListener(OnServiceConnection listener) {
        mPrivilegeServiceConnectionListenersList.remove(listener);
    }

    static final class InstanceFactory extends SingleTon<TvServiceManagerImplPolicy> {

        @Override
        protected final TvServiceManagerImplPolicy create(Object context) {
            return new TvServiceManagerImplPolicy((Context) context);
        }

    }

    static class RemoteServiceConnection implements ServiceConnection {

        final TvServiceManagerImplPolicy policy;

        RemoteServiceConnection(TvServiceManagerImplPolicy policy) {

            this.policy = policy;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("weichen", "[client] onServiceDisconnected");
            policy.onRemoteServiceDisconnected(true);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("weichen", "service connected");
            synchronized (policy) {
                policy.mIsConnected = true;
            }
            IServiceManager manager = IServiceManager.Stub.asInterface(service);
            ServiceManager serviceManager = ServiceManager.getDefault(policy.mContext);
            serviceManager.setProxy(manager);
            serviceManager.onServiceConnected();
            Log.i("service", "service connected remote is connected " + serviceManager.isRemoteServiceConnected());
            // Listeners and the TvInputManager init-completed callback fire only if ServiceManager
            // reports the remote side connected after receiving the proxy; otherwise mIsConnected
            // is true but isServiceConnected still returns false.
            if(serviceManager.isRemoteServiceConnected()) {
                policy.notifyServiceConnectedListener(null);
                Log.i("service", "notify service connected");
                //noinspection ConstantConditions
                ((TvInputManagerImplPolicy) TvInputManager.getInstance(policy.mContext)).notifyServiceInitCompletedListener();
            }
        }

    }
}
