package com.ixraren.framework.tv.policy;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Sound;
import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.aidl.ISound;
import com.ixraren.framework.util.BundleUtil;

import java.util.List;

/** The sound settings of a TV input, set and read through its binder. */
public class SoundPolicy extends Sound {
    private final ISound mProxy;

    public SoundPolicy(ISound proxy) {
        mProxy = proxy;
    }

    @Override
    public int setDBXTvMode(int soundMode, int speakerDelay, int surroundLevel) {
        try {
            return mProxy.setDBXTvMode(soundMode, speakerDelay, surroundLevel);
        } catch (RemoteException e) {
            Log.w("SoundPolicy", "setDBXTvMode", e);
            return -1;
        }
    }

    @Override
    public <E> boolean setProp(MutableKey<E> key, E value) {
        Bundle bundle = new Bundle();
        try {
            BundleUtil.putValue(bundle, key, value);
            return mProxy.setProp(key.getName(), bundle);
        } catch (RemoteException e) {
            Log.w("SoundPolicy", "setProp " + key, e);
            return false;
        }
    }

    @Override
    public <E> E getProp(Key<E> key) {
        try {
            return BundleUtil.getValue(mProxy.getProp(key.getName()), key);
        } catch (RemoteException e) {
            Log.w("SoundPolicy", "getProp " + key, e);
            return null;
        }
    }

    @Override
    public <E> List getPropValues(Key<E> key) {
        try {
            List values = mProxy.getPropValues(key.getName());
            return values == null ? null : BundleUtil.convertListValues(values, key);
        } catch (RemoteException e) {
            Log.w("SoundPolicy", "getPropValues " + key, e);
            return null;
        }
    }
}
