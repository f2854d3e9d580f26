package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IServiceManager$Stub extends Binder implements
		IServiceManager {
	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IServiceManager";
	static final int TRANSACTION_getSystemService = 1;
	static final int TRANSACTION_isServiceConnected = 2;

	public IServiceManager$Stub() {
		attachInterface(this, "com.ixraren.framework.tv.aidl.IServiceManager");
	}

	/**
	 * Returns null for a null binder. In the same process it returns the local object, so no
	 * parceling happens. Otherwise it returns a proxy that marshals each call.
	 */
	public static IServiceManager asInterface(IBinder binder) {
		IServiceManager manager;
		if (binder == null) {
			manager = null;
		} else {
			IInterface iin = binder
					.queryLocalInterface("com.ixraren.framework.tv.aidl.IServiceManager");
			if ((iin != null)
					&& ((iin instanceof IServiceManager)))
				manager = (IServiceManager) iin;
			else
				manager = new IServiceManager$Stub$Proxy(binder);
		}

		return manager;
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		boolean result = false;
		IBinder _result;
		switch (code) {
		case 1:
			data
					.enforceInterface("com.ixraren.framework.tv.aidl.IServiceManager");
			_result = getSystemService(data.readString());
			reply.writeNoException();
			reply.writeStrongBinder(_result);
			result = true;
			break;
		case 2:
			data
					.enforceInterface("com.ixraren.framework.tv.aidl.IServiceManager");
			// This briefly holds the connection state. onTransact still returns true, meaning the
			// call was handled, not the state.
			result = isServiceConnected();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			result = true;
			break;
		// IBinder.INTERFACE_TRANSACTION answers descriptor queries. No interface token is sent, so
		// enforceInterface is skipped.
		case 1598968902:
			reply
					.writeString("com.ixraren.framework.tv.aidl.IServiceManager");
			result = true;
			break;
		default:
			result = super.onTransact(code, data, reply,
					flags);
		}
		return result;
	}
}
