package com.ixraren.framework.tv.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IServiceManager extends IInterface {

	/**
	 * Returns a raw binder, or null when the remote side wrote none.
	 */
	public abstract IBinder getSystemService(String servicename) throws RemoteException;

	public abstract boolean isServiceConnected() throws RemoteException;
}
