/*
 * Client-side camera manager that forwards picture requests to a remote ITvCameraManager binder
 * proxy installed through setProxy. Until a proxy is set, or when a remote call throws
 * RemoteException, each request method writes to the log and falls back to a default result
 * instead of throwing. Instances are built by the static gDefault holder from the application
 * context that getInstance passes in.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.ixraren.framework.tv.TvCameraManager;
import com.ixraren.framework.tv.aidl.ITvCameraManager;
import com.ixraren.framework.util.SingleTon;

public class TvCameraManagerImplPolicy extends TvCameraManager implements RemoteProxy<ITvCameraManager> {

    private ITvCameraManager mTvCameraManager;

    private final static SingleTon<TvCameraManagerImplPolicy> gDefault = new SingleTon<TvCameraManagerImplPolicy>() {
        @Override
        protected final TvCameraManagerImplPolicy create(Object param) {
            return new TvCameraManagerImplPolicy((Context) param);
        }
    };
    /**
     * The context is accepted for the gDefault factory but is not stored.
     */
    TvCameraManagerImplPolicy (Context context) {

    }

    public static TvCameraManagerImplPolicy getInstance(Context context) {
        return gDefault.get(context.getApplicationContext());
    }

    @Override
    public void setProxy(ITvCameraManager proxy) {
        mTvCameraManager = proxy;
    }

    @Override
    public ITvCameraManager getProxy() {
        return mTvCameraManager;
    }

    @Override
    protected void notifyPictureCallback(Bitmap bitmap) {
        super.notifyPictureCallback(bitmap);
    }

    @Override
    public void takePicture() {
        Log.i("Test","takepicture client");
        if(mTvCameraManager==null){
            Log.e("weichen","takepicture error as remote service is null");
            return;
        }
        try {
            mTvCameraManager.takePicture();
            Log.i("weichen","client takePicture");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap takePictureSync() {
        Bitmap bitmap = null;
        Log.i("Test","takePictureSync client");
        if(mTvCameraManager==null){
            Log.e("weichen","takePictureSync error as remote service is null");
            return null;
        }
        try {
            bitmap = mTvCameraManager.takePictureSync();
            Log.i("weichen","client takePictureSync");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getCurrentTakingPid() {
        int pid = -1;
        if(mTvCameraManager==null){
            Log.e("weichen","getCurrentTakingPid error as remote service is null");
            return pid;
        }
        try {
            pid = mTvCameraManager.getCurrentTakingPid();
            Log.i("weichen","client getCurrentTakingPid pid="+pid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return pid;
    }
}
