/*
 * Defines a Binder interface for a sound service that sets and reads named properties carried in
 * Bundles, reads a list of values for a property, and sends three ints through setDBXTvMode for an
 * int result. Stub.asInterface hands callers either the in-process Stub or a Proxy. Proxy methods
 * write the interface token and their arguments under codes 1 to 4. Stub.onTransact reads them
 * back in the same order, calls the implementation, and writes a no-exception marker and then the
 * result. A nullable Bundle travels as an int flag: 1 followed by the Bundle, or 0 alone. Both
 * sides rely on that layout.
 */
package com.ixraren.framework.tv.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public abstract interface ISound extends IInterface {

	/**
	 * The Bundle may be null; it is sent as a presence flag followed by its contents only when
	 * present.
	 */
	public abstract boolean setProp(String key, Bundle value)
			throws RemoteException;

	public abstract Bundle getProp(String name) throws RemoteException;

	public abstract int setDBXTvMode(int mode, int param,
			int onOrOff) throws RemoteException;

	/**
	 * Untyped List: the server writes it with writeList and the Proxy rebuilds it with
	 * readArrayList, so every element must be a type Parcel can write.
	 */
	public abstract List getPropValues(String name) throws RemoteException;

    public abstract static class Stub extends Binder implements ISound {
    	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ISound";
    	/**
    	 * Codes shared by Proxy and the literals in onTransact; renumbering one side alone sends
    	 * calls to the wrong method.
    	 */
    	static final int TRANSACTION_setProp = 1;
    	static final int TRANSACTION_getProp = 2;
    	static final int TRANSACTION_setDBXTvMode = 3;
    	static final int TRANSACTION_getPropValues = 4;

    	public Stub() {
    		// Registers this object under the descriptor so queryLocalInterface returns it and
    		// asInterface avoids a Proxy in the same process.
    		attachInterface(this, "com.ixraren.framework.tv.aidl.ISound");
    	}

    	public static ISound asInterface(IBinder binder) {
    		ISound sound;
    		if (binder == null) {
    			sound = null;
    		} else {
    			// A local interface means the binder is in this process and is called directly;
    			// otherwise a Proxy parcels each call.
    			IInterface iin = binder
    					.queryLocalInterface("com.ixraren.framework.tv.aidl.ISound");
    			if ((iin != null)
    					&& ((iin instanceof ISound)))
    				sound = (ISound) iin;
    			else
    				sound = new Stub.Proxy(binder);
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
    		case 4:
    			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
    			String propName = data.readString();
    			// Returning from the case is equivalent to the break used by the other cases; the
    			// result is true either way.
    			List propValues = getPropValues(propName);
    			reply.writeNoException();
    			reply.writeList(propValues);
    			result = true;
    			return result;
    		case 3:
    			data.enforceInterface("com.ixraren.framework.tv.aidl.ISound");
    			// Reads mode, param and onOrOff in the order Proxy.setDBXTvMode wrote them;
    			// reordering either side silently swaps the arguments.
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
    			// A null Bundle is encoded as a single 0, so the Proxy returns null instead of
    			// trying to unparcel a Bundle.
    			if (bundle != null) {
    				reply.writeInt(1);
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
    			// A nonzero flag means the Proxy wrote a Bundle after it; with 0 the
    			// implementation receives null for the value.
    			if (0 != data.readInt()) {
    				bundle2 = Bundle.CREATOR
    						.createFromParcel(data);
    			}
    			boolean bool = setProp(key, bundle2);
    			reply.writeNoException();
    			reply.writeInt(bool ? 1 : 0);
    			result = true;
    			break;
    		// IBinder.INTERFACE_TRANSACTION: the reply holds only the descriptor string.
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

        static class Proxy implements ISound {
        	private IBinder mRemote;

        	Proxy(IBinder remote) {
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
        			// Example: setProp("k", null) sends the token, "k" and 0, while a non-null
        			// Bundle sends 1 followed by the Bundle.
        			if (value != null) {
        				data.writeInt(1);
        				value.writeToParcel(data, 0);
        			} else {
        				data.writeInt(0);
        			}
        			this.mRemote.transact(1, data, reply, 0);
        			// Rethrows an exception recorded by the remote side before the boolean is
        			// read.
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
        			// Reads the flag written by onTransact case 2: 0 yields null, otherwise a
        			// Bundle follows in the reply.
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
        			// Both parcels are recycled even though the list was returned from inside the
        			// try block.
        			reply.recycle();
        			data.recycle();
        		}
        	}
        }
    }
}
