package com.ixraren.framework.tv.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface ISound extends IInterface {

	/**
	 * The value may be null; it then travels as a presence flag of zero.
	 */
	public abstract boolean setProp(String key, Bundle value)
			throws RemoteException;

	public abstract Bundle getProp(String name) throws RemoteException;

	public abstract int setDBXTvMode(int mode, int param,
			int onOrOff) throws RemoteException;

	public abstract List getPropValues(String name) throws RemoteException;
}
