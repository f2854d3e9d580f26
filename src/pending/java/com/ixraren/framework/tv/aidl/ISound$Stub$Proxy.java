package com.ixraren.framework.tv.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class ISound$Stub$Proxy implements ISound {
	private IBinder mRemote;

	ISound$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.ixraren.framework.tv.aidl.ISound";
	}

	public boolean setProp(String key, Bundle value)
			throws RemoteException {
		boolean result = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.ixraren.framework.tv.aidl.ISound");
			data.writeString(key);
			// A leading 1 or 0 tells the stub whether a Bundle follows. The stub reads this flag
			// before anything else.
			if (value != null) {
				data.writeInt(1);
				value.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			this.mRemote.transact(1, data, reply, 0);
			reply.readException();
			result = reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public Bundle getProp(String name) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ISound");
			data.writeString(name);
			this.mRemote.transact(2, data, reply, 0);
			reply.readException();
			// Zero means the remote returned null, so no Bundle bytes follow.
			if (reply.readInt() != 0) {
				return Bundle.CREATOR.createFromParcel(reply);
			}
			return null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int setDBXTvMode(int mode, int param, int onOrOff)
			throws RemoteException {
		int result = -1;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ISound");
			// Arguments are written in the order mode, param, onOrOff, and the stub must read them
			// in that order.
			data.writeInt(mode);
			data.writeInt(param);
			data.writeInt(onOrOff);
			this.mRemote.transact(3, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	public List getPropValues(String key) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ISound");
			data.writeString(key);
			this.mRemote.transact(4, data, reply, 0);
			reply.readException();
			List values = reply
					.readArrayList(getClass().getClassLoader());
			return values;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
