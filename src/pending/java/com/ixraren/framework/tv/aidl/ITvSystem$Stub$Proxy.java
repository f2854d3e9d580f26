package com.ixraren.framework.tv.aidl;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Client side of the binder. It writes each call into a Parcel and sends it through mRemote, and
 * the write order must match the stub's read order exactly.
 */
class ITvSystem$Stub$Proxy implements ITvSystem {
	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvSystem";

	private IBinder mRemote;

	ITvSystem$Stub$Proxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public java.lang.String getInterfaceDescriptor() {
		return DESCRIPTOR;
	}

	public boolean setProp(java.lang.String key, android.os.Bundle value)
			throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(key);
			// A leading 1 or 0 tells the stub whether a Bundle follows, so a null value survives
			// the call.
			if (value != null) {
				_data.writeInt(1);
				value.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemote.transact(ITvSystem$Stub.TRANSACTION_setProp, _data, _reply, 0);
			// Rethrows any exception that the remote side wrote. It must come before readInt,
			// because the exception header comes before the result.
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public android.os.Bundle getProp(java.lang.String key)
			throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		android.os.Bundle _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(key);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_getProp, _data, _reply, 0);
			_reply.readException();
			// A zero flag means the remote method returned null.
			if (0 != _reply.readInt()) {
				_result = android.os.Bundle.CREATOR.createFromParcel(_reply);
			} else {
				_result = null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public List getPropValues(java.lang.String key)
			throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		List _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(key);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_getPropValues, _data, _reply, 0);
			_reply.readException();
			// Element classes are resolved with this class's loader, so an element type it cannot
			// see fails to unmarshal. A null list written by the stub comes back as null.
			_result = _reply.readArrayList(getClass().getClassLoader());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public boolean reset() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_reset, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public boolean loadLogo() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_loadLogo, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public void upperGPU() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_upperGPU, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void lowerGPU() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_lowerGPU, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public boolean restoreSystem() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_restoreSystem, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public boolean restoreWithoutData() throws android.os.RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		boolean _result;
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemote.transact(ITvSystem$Stub.TRANSACTION_restoreWithoutData, _data, _reply, 0);
			_reply.readException();
			_result = 0 != _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

}
