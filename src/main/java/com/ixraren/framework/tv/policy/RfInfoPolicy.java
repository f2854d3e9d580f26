package com.ixraren.framework.tv.policy;

import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.RfInfo;
import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.aidl.IRfInfo;
import com.ixraren.framework.util.BundleUtil;

/** What the TV service measured on an RF channel, read through its binder. */
public class RfInfoPolicy extends RfInfo {
    private final IRfInfo mProxy;

    public RfInfoPolicy(IRfInfo proxy) {
        mProxy = proxy;
    }

    @Override
    public <E> E getProp(Key<E> key) {
        try {
            return BundleUtil.getValue(mProxy.getProp(key.getName()), key);
        } catch (RemoteException e) {
            Log.w("RfInfoPolicy", "getProp " + key, e);
            return null;
        }
    }
}
