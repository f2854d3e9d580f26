package com.ixraren.framework.tv.aidl;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface ITvCameraManager extends IInterface {

	public abstract int getCurrentTakingPid() throws RemoteException;

	/**
	 * Returns null when the remote side produced no bitmap.
	 */
	public abstract Bitmap takePictureSync() throws RemoteException;

	public abstract void takePicture() throws RemoteException;

}
