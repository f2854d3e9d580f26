/*
 * Forwards TvSystem operations such as reset, restore, logo loading, GPU adjustment and property
 * access to the remote ITvSystem proxy stored by setProxy. Boolean calls return false and void
 * calls do nothing when no proxy is set or when the remote call throws RemoteException, which is
 * only logged. Properties travel as Bundles: BundleUtil packs a typed key's value for setProp and
 * unpacks the Bundles returned by getProp and getPropValues.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.TvSystem;
import com.ixraren.framework.tv.aidl.ITvSystem;
import com.ixraren.framework.util.BundleUtil;
import com.ixraren.framework.util.SingleTon;

import java.util.List;

public class TvSystemImplPolicy extends TvSystem implements RemoteProxy<ITvSystem>{

    public static final String SUPPORT = "support";
    private static final String TAG = TvSystemImplPolicy.class.getSimpleName();

    private ITvSystem mTvSystem;
    private static final SingleTon<TvSystemImplPolicy> gDefault = new InstanceFactory();
    /**
     * The context is not used; getInstance already narrows it to the application context before
     * InstanceFactory builds the object.
     */
    TvSystemImplPolicy(Context context){
    }
    public static TvSystemImplPolicy getInstance(Context context) {
        return gDefault.get(context.getApplicationContext());
    }

    @Override
    public void setProxy(ITvSystem proxy) {
        mTvSystem = proxy;
    }

    @Override
    public ITvSystem getProxy() {
        return mTvSystem;
    }

    @Override
    public boolean reset() {
        boolean result = false;
        // Without a proxy the remote reset is skipped and false is reported, the same result as a
        // failed call.
        if (mTvSystem != null){
            try {
                result = mTvSystem.reset();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean loadLogo() {
        boolean result = false;
        if (mTvSystem != null){
            try{
                result = mTvSystem.loadLogo();
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void upperGPU() {
        if (mTvSystem != null){
            try {
                mTvSystem.upperGPU();
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void lowerGPU() {
        if (mTvSystem != null){
            try {
                mTvSystem.lowerGPU();
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean restoreSystem() {
        boolean result = false;
        if (mTvSystem != null){
            try {
                result = mTvSystem.restoreSystem();
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean restoreWithoutData() {
        boolean result = false;
        if (mTvSystem != null){
            try {
                result = mTvSystem.restoreWithoutData();
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public <E> boolean setProp(MutableKey<E> name, E value) {
        boolean result = false;
        if (mTvSystem != null){
            Bundle data = new Bundle();
            try {
                BundleUtil.putValue(data, name, value);
                result = mTvSystem.setProp(name.getName(), data);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public <E> E getProp(Key<E> name) {
        // Unlike setProp, there is no proxy check here; with no proxy the call throws
        // NullPointerException, which the catch turns into a null result, as it does for any
        // remote or conversion failure.
        E result = null;
        try {
            Bundle data = mTvSystem.getProp(name.getName());
            result = BundleUtil.getValue(data, name);
            Log.i(TAG, "getProp [key:" + name.getName() + ";value:" + result + "]");
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public <E> List<E> getPropValues(Key<E> name) {
        List<E> vlist;
        try {
            List<Bundle> values = mTvSystem.getPropValues(name.getName());
            if (values != null){
                // Each returned Bundle is converted back to a value of the key's type.
                vlist = BundleUtil.convertListValues(values, name);
                return vlist;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Null covers both a null list from the remote side and any exception, so callers cannot
        // tell the two apart.
        return null;
    }

    static final class InstanceFactory extends SingleTon<TvSystemImplPolicy> {

        @Override
        protected final TvSystemImplPolicy create(Object context) {
            return new TvSystemImplPolicy((Context) context);
        }

    }
}
