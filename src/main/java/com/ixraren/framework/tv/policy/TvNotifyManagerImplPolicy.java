/*
 * Keeps the remote ITvNotifyManager proxy and, each time a live proxy arrives, registers a
 * NotifyListenerProxy with it so remote notifications reach this app. The registration filter
 * carries the function flag read from TvServiceManager and this package name, so setProxy must run
 * after the wanted functions are enabled.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.ixraren.framework.tv.TvServiceManager;
import com.ixraren.framework.tv.aidl.ITvNotifyManager;
import com.ixraren.framework.util.SingleTon;

public class TvNotifyManagerImplPolicy implements RemoteProxy<ITvNotifyManager> {

    private Context mContext;
    private ITvNotifyManager mTvNotifyManager;


    private static final SingleTon<TvNotifyManagerImplPolicy> gDefault = new InstanceFactory();

    TvNotifyManagerImplPolicy(Context context) {
        mContext = context;
    }

    public static TvNotifyManagerImplPolicy getInstance(Context context) {
        return gDefault.get(context.getApplicationContext());
    }

    @Override
    public void setProxy(ITvNotifyManager proxy) {
        mTvNotifyManager = proxy;
        // A null proxy only clears the field; nothing is unregistered from the previous binder,
        // and each non-null call registers a new listener.
        if(mTvNotifyManager != null) {
            int functionFlag = TvServiceManager.getInstance(mContext).getFunctionFlag();
            Bundle filterBundle = new Bundle();
            filterBundle.putInt("flag", functionFlag);
            filterBundle.putString("packageName", mContext.getPackageName());
            try {
                mTvNotifyManager.registerNotifyListener(new NotifyListenerProxy(mContext), filterBundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ITvNotifyManager getProxy() {
        return mTvNotifyManager;
    }


    static final class InstanceFactory extends SingleTon<TvNotifyManagerImplPolicy> {

        @Override
        protected final TvNotifyManagerImplPolicy create(Object context) {
            return new TvNotifyManagerImplPolicy((Context) context);
        }

    }
}
