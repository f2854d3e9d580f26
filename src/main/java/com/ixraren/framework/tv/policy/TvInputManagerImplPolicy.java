/*
 * Client-side TV input manager that mirrors the remote service's inputs as TvInputPolicy wrappers
 * and forwards selection, window positioning and power-on queries to the remote ITvInputManager
 * proxy set through setProxy. Construction starts a background thread that asks TvServiceManager
 * to connect, so the constructor returns before any connection exists. On the service-connected
 * callback, initInputList either builds the input list the first time or rebinds inputs already
 * known to fresh binders by id, which keeps the TvInput objects callers already hold. The query
 * methods return null or false while no proxy is set.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.TvServiceManager;
import com.ixraren.framework.tv.aidl.ITvInput;
import com.ixraren.framework.tv.aidl.ITvInputManager;
import com.ixraren.framework.util.LogUtil;
import com.ixraren.framework.util.SingleTon;

import java.util.List;

public class TvInputManagerImplPolicy extends TvInputManager implements TvServiceManager.OnServiceConnection, RemoteProxy<ITvInputManager> {
    private static final String TAG = TvInputManagerImplPolicy.class.getSimpleName();
    final Context mContext;
    private ITvInputManager mTvInputManager;
    private final static SingleTon<TvInputManagerImplPolicy> gDefault = new SingleTon<TvInputManagerImplPolicy>() {
        @Override
        protected final TvInputManagerImplPolicy create(Object param) {
            return new TvInputManagerImplPolicy((Context) param);
        }
    };

    TvInputManagerImplPolicy (Context context) {
        mContext = context;
        new Thread(new Runnable(){

            @Override
            public void run() {
                TvServiceManager.getInstance(mContext).connectService();
            }

        }).start();
    }

    public static TvInputManagerImplPolicy getInstance(Context context) {
        return gDefault.get(context.getApplicationContext());
    }

    @Override
    public void setProxy(ITvInputManager proxy) {
        mTvInputManager = proxy;
    }

    @Override
    public ITvInputManager getProxy() {
        return mTvInputManager;
    }

    @Override
    public TvInput getCurrentTvInput() {
        Log.i("weichen", "[client] getCurrentTvInput");
        TvInput currentTvInput = null;
        if (mTvInputManager != null) {
            try {
                ITvInput tvInput = mTvInputManager.getCurrentTvInput();
                if (tvInput != null) {
                    currentTvInput = getTvInput(tvInput.getProp("PROP_ID").getInt("PROP_ID"));
                } else {
                    LogUtil.e(TAG, "getCurrentTvInput tvInput is null", true, new Throwable());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return currentTvInput;
    }

    @Override
    public boolean selectTvInput(TvInput tvInput) {
        if(mTvInputManager == null){
            return false;
        }
        boolean ret = true;
        try {
        	Log.i("weichen", "[client] selectTvInput--->" + tvInput.getProp(TvInput.PROP_NAME));
            mTvInputManager.selectTvInput(((TvInputPolicy) tvInput).getProxy());
        } catch (RemoteException e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean setPosition(boolean fullScreen, Rect rect) {
        boolean result = false;
        if (mTvInputManager != null) {
            try {
                result = mTvInputManager.setPosition(fullScreen, rect);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public TvInput queryTvInputForPowerOn() {
        TvInput inputForPowerOn = null;
        if (mTvInputManager != null) {
            try {
                ITvInput tvInput = mTvInputManager.queryTvInputForPowerOn();
                inputForPowerOn = new TvInputPolicy(tvInput, mContext);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return inputForPowerOn;
    }

    @Override
    public boolean queryIsMeidaForPowerOn() {
        boolean isMedia = false;
        if (mTvInputManager != null) {
            try {
                isMedia = mTvInputManager.queryIsMeidaForPowerOn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return isMedia;
    }

    @Override
    public TvInput getAnalogTv() {
        if (mTvInputManager == null) {
            return null;
        } else {
            return super.getAnalogTv();
        }
    }

    @Override
    public TvInput getDigitalTv() {
        if (mTvInputManager == null) {
            return null;
        } else {
            return super.getDigitalTv();
        }
    }

    @Override
    protected void notifyTvInputStateChangedListener(TvInput tvInput, TvInput.Status status) {
        super.notifyTvInputStateChangedListener(tvInput, status);
    }

    @Override
    protected void notifyTvInputAddedListener(TvInput tvInput) {
        super.notifyTvInputAddedListener(tvInput);
    }

    @Override
    protected void notifyTvInputRemovedListener(TvInput tvInput) {
        super.notifyTvInputRemovedListener(tvInput);
    }

    @Override
    public void onServiceConnected(Bundle bundle) {
        initInputList();
    }

    @Override
    public void onServiceDisconnected(Bundle bundle) {
        List<TvInput> list = getTvInputList();
        for(int index = 0; index < list.size(); index++){
            // Every input in the list is assumed to be a TvInputPolicy; any other TvInput would
            // throw ClassCastException.
            TvInputPolicy tvInput = (TvInputPolicy)list.get(index);
            tvInput.setProxy(null);
        }
    }

    /**
     * On the first connection (no known inputs), one TvInputPolicy per binder is keyed by id in a
     * SparseArray and handed to onNewTvInputs, so when two binders share an id only the later one
     * is kept. Later connections only rebind: an input with no binder of matching id keeps its
     * current proxy, and binders with unknown ids are not added.
     */
    private void initInputList() {
        List<TvInput> oldInputs = getTvInputList();
        try {
            List<IBinder> binders = mTvInputManager.getTvInputList();
            Log.i("weichen", "initInputList size="+binders.size());
            SparseArray<TvInput> tvInputSparseArray =  new SparseArray<TvInput>();
            if(oldInputs.size() == 0){
                for(IBinder binder : binders) {
                    TvInput tvInput = new TvInputPolicy(ITvInput.Stub.asInterface(binder), mContext);
                    tvInputSparseArray.put(tvInput.getId(), tvInput);
                }
                onNewTvInputs(tvInputSparseArray);
            }else{
                // rebind the known inputs to the fresh remote proxies with the same id
                for(TvInput oldInput : oldInputs){
                    for(IBinder binder : binders){
                        // A throwaway TvInputPolicy is built just to read the binder's id, and its
                        // constructor fetches id, name and type over binder. The nested loops
                        // therefore build known × new wrappers: for example, 5 known inputs and 5
                        // binders give 25 wrappers and 75 remote property reads.
                        TvInput newInput = new TvInputPolicy(ITvInput.Stub.asInterface(binder), mContext);
                        int newId = newInput.getId();
                        int oldId = oldInput.getId();
                        if(newId == oldId)
                        {
                            TvInputPolicy oldPolicy = (TvInputPolicy)oldInput;
                            oldPolicy.setProxy(ITvInput.Stub.asInterface(binder));
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void notifyServiceInitCompletedListener() {
        super.notifyServiceInitCompletedListener();
    }
}
