package com.ixraren.framework.tv.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IServiceManager$Stub$Proxy implements IServiceManager {
	private IBinder mRemote;

	IServiceManager$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.ixraren.framework.tv.aidl.IServiceManager";
	}

	public IBinder getSystemService(String servicename) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.IServiceManager");
			data.writeString(servicename);
			// Code 1 must match TRANSACTION_getSystemService in the stub. Flags 0 makes this a
			// blocking two-way call.
			this.mRemote.transact(1, data, reply, 0);
			// Rethrows any exception the remote side reported, before the result is read.
			reply.readException();
			IBinder binder = reply.readStrongBinder();
			return binder;
		} finally {
			// Both parcels return to the pool even when the call throws, and must not be used
			// afterward.
			reply.recycle();
			data.recycle();
		}
	}

	public boolean isServiceConnected() throws RemoteException {
		boolean result = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.IServiceManager");
			this.mRemote.transact(2, data, reply, 0);
			reply.readException();
			result = reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}

		return result;
	}
}
