/*
 * Defines a Binder interface through which a client asks a remote service for another service's
 * IBinder by name and asks whether it is connected. Stub.asInterface turns a raw IBinder into an
 * IServiceManager, yielding either the in-process Stub itself or a Proxy. Each Proxy call writes
 * the interface token and its arguments into a Parcel, sends it under a fixed transaction code and
 * reads the reply. On the receiving side Stub.onTransact checks the token, reads the arguments in
 * the same order, calls the concrete implementation and writes the result back.
 */
package com.ixraren.framework.tv.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.Parcel;

public abstract interface IServiceManager extends IInterface {

	/**
	 * A null result from the implementation passes through writeStrongBinder and readStrongBinder,
	 * so the Proxy caller also gets null.
	 */
	public abstract IBinder getSystemService(String servicename) throws RemoteException;

	public abstract boolean isServiceConnected() throws RemoteException;

    public abstract static class Stub extends Binder implements
    		IServiceManager {
    	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IServiceManager";
    	/**
    	 * Codes sent by Proxy and matched by the literals in onTransact; both sides must agree, so
    	 * changing a number on one side alone breaks that call.
    	 */
    	static final int TRANSACTION_getSystemService = 1;
    	static final int TRANSACTION_isServiceConnected = 2;

    	public Stub() {
    		// Registers this object under the descriptor so queryLocalInterface returns it,
    		// letting asInterface skip the Proxy within the same process.
    		attachInterface(this, "com.ixraren.framework.tv.aidl.IServiceManager");
    	}

    	public static IServiceManager asInterface(IBinder binder) {
    		IServiceManager manager;
    		if (binder == null) {
    			manager = null;
    		} else {
    			// A local interface means the binder lives in this process and is called directly;
    			// otherwise calls are parcelled through a Proxy.
    			IInterface iin = binder
    					.queryLocalInterface("com.ixraren.framework.tv.aidl.IServiceManager");
    			if ((iin != null)
    					&& ((iin instanceof IServiceManager)))
    				manager = (IServiceManager) iin;
    			else
    				manager = new Stub.Proxy(binder);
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
    			// Reads in the order Proxy.getSystemService wrote: interface token first, then the
    			// service name.
    			_result = getSystemService(data.readString());
    			reply.writeNoException();
    			reply.writeStrongBinder(_result);
    			result = true;
    			break;
    		case 2:
    			data
    					.enforceInterface("com.ixraren.framework.tv.aidl.IServiceManager");
    			result = isServiceConnected();
    			reply.writeNoException();
    			reply.writeInt(result ? 1 : 0);
    			result = true;
    			break;
    		// IBinder.INTERFACE_TRANSACTION: the reply carries only the descriptor, so a caller
    		// can identify the interface without invoking a method.
    		case 1598968902:
    			reply
    					.writeString("com.ixraren.framework.tv.aidl.IServiceManager");
    			result = true;
    			break;
    		default:
    			// Unknown codes fall through to Binder's default handling, which decides the
    			// return value.
    			result = super.onTransact(code, data, reply,
    					flags);
    		}
    		return result;
    	}

        static class Proxy implements IServiceManager {
        	private IBinder mRemote;

        	Proxy(IBinder remote) {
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
        			this.mRemote.transact(1, data, reply, 0);
        			// Rethrows any exception the remote side recorded, before the binder result is
        			// read.
        			reply.readException();
        			IBinder binder = reply.readStrongBinder();
        			return binder;
        		} finally {
        			// Both parcels go back to the pool even when transact or readException throws.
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
    }
}
