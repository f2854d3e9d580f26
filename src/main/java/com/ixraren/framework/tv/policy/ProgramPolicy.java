package com.ixraren.framework.tv.policy;

import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Program;
import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.aidl.IProgram;
import com.ixraren.framework.util.BundleUtil;

/** A guide program of the TV service, read through its binder. */
public class ProgramPolicy extends Program {
    private final IProgram mProxy;

    public ProgramPolicy(IProgram proxy) {
        mProxy = proxy;
    }

    @Override
    public <E> E getProp(Key<E> key) {
        try {
            return BundleUtil.getValue(mProxy.getProp(key.getName()), key);
        } catch (RemoteException e) {
            Log.w("ProgramPolicy", "getProp " + key, e);
            return null;
        }
    }
}
