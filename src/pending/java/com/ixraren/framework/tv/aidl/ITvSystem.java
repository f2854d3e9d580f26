package com.ixraren.framework.tv.aidl;

import android.os.IInterface;

import java.util.List;

/**
 * Binder contract for TV system calls. Each method has a matching transaction code in the stub, so
 * the proxy and the stub must be changed together.
 */
public interface ITvSystem extends IInterface {
	
	public boolean setProp(java.lang.String key, android.os.Bundle value) throws android.os.RemoteException;

	public android.os.Bundle getProp(java.lang.String key) throws android.os.RemoteException;

	public List getPropValues(java.lang.String key) throws android.os.RemoteException;

	public boolean reset() throws android.os.RemoteException;

	public boolean loadLogo() throws android.os.RemoteException;

	public void upperGPU() throws android.os.RemoteException;

	public void lowerGPU() throws android.os.RemoteException;

	public boolean restoreSystem() throws android.os.RemoteException;

	public boolean restoreWithoutData() throws android.os.RemoteException;

}
