package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Server side. Each case reads arguments in the proxy's write order and writes the no-exception
 * marker before any result.
 */
public abstract class ISound$Stub extends Binder implements ISound {
	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ISound";
	static final int TRANSACTION_setProp = 1;
	static final int TRANSACTION_getProp = 2;
	static final int TRANSACTION_setDBXTvMode = 3;
	static final int TRANSACTION_getPropValues = 4;

	public ISound$Stub() {
		attachInterface(this, "com.ixraren.framework.tv.aidl.ISound");
	}

	public static ISound asInterface(IBinder binder) {
		ISound sound;
		if (binder == null) {
			sound = null;
		} else {
			IInterface iin = binder
					.queryLocalInterface("com.ixraren.framework.tv.aidl.ISound");
			if ((iin != null)
					&& ((iin instanceof ISound)))
				sound = (ISound) iin;
			else
				sound = new ISound$Stub$Proxy(binder);
		}

		return sound;
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		boolean result = false;
		switch (code) {
		// Returning here has the same effect as break; the method returns true either way.
		case 4:
			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
			String propName = data.readString();
			List propValues = getPropValues(propName);
			reply.writeNoException();
			reply.writeList(propValues);
			result = true;
			return result;
		case 3:
			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
			int mode = data.readInt();
			int param = data.readInt();
			int onOrOff = data.readInt();
			int ret = setDBXTvMode(mode, param, onOrOff);
			reply.writeNoException();
			reply.writeInt(ret);
			result = true;
			return result;
		case 2:
			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
			String name = data.readString();
			Bundle bundle = getProp(name);
			reply.writeNoException();
			if (bundle != null) {
				reply.writeInt(1);
				// Flag 1 (PARCELABLE_WRITE_RETURN_VALUE) marks the Bundle as a return value.
				bundle.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			result = true;
			break;
		case 1:
			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
			String key = data.readString();
			Bundle bundle2 = null;
			// This is the proxy's presence flag; zero passes a null Bundle to setProp.
			if (0 != data.readInt()) {
				bundle2 = Bundle.CREATOR
						.createFromParcel(data);
			}
			boolean bool = setProp(key, bundle2);
			reply.writeNoException();
			reply.writeInt(bool ? 1 : 0);
			result = true;
			break;
		case 1598968902:
			reply.writeString("com.ixraren.framework.tv.aidl.ISound");
			result = true;
			break;
		default:
			result = super.onTransact(code, data, reply,
					flags);
		}
		return result;
	}
}
