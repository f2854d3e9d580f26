package com.ixraren.framework.tv.policy;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Picture;
import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.aidl.IPicture;
import com.ixraren.framework.util.BundleUtil;

import java.util.List;

/** The picture settings of a TV input, set and read through its binder. */
public class PicturePolicy extends Picture {
    private final IPicture mProxy;

    public PicturePolicy(IPicture proxy) {
        mProxy = proxy;
    }

    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        Bundle bundle = new Bundle();
        try {
            BundleUtil.putValue(bundle, key, value);
            return mProxy.setProp(key.getName(), bundle);
        } catch (RemoteException e) {
            Log.w("PicturePolicy", "setProp " + key, e);
            return false;
        }
    }

    @Override
    public <E> E getProp(Key<E> key) {
        try {
            return BundleUtil.getValue(mProxy.getProp(key.getName()), key);
        } catch (RemoteException e) {
            Log.w("PicturePolicy", "getProp " + key, e);
            return null;
        }
    }

    @Override
    public <E> List getPropValues(Key<E> key) {
        try {
            List values = mProxy.getPropValues(key.getName());
            return values == null ? null : BundleUtil.convertListValues(values, key);
        } catch (RemoteException e) {
            Log.w("PicturePolicy", "getPropValues " + key, e);
            return null;
        }
    }
}
