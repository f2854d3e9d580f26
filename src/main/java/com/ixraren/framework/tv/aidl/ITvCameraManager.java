/*
 * Defines a Binder interface for a TV camera service: triggering a picture with no result, taking
 * a picture and receiving it as a Bitmap, and querying the int that getCurrentTakingPid returns.
 * Stub.asInterface gives callers either the in-process Stub or a Proxy. Transaction codes follow a
 * different order from the declarations: takePicture is 1, takePictureSync 2 and
 * getCurrentTakingPid 3. Proxy and onTransact use the same numbers. No call carries arguments
 * beyond the interface token, and the Bitmap reply is a presence flag followed by the parcelled
 * Bitmap.
 */
package com.ixraren.framework.tv.aidl;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public abstract interface ITvCameraManager extends IInterface {

	public abstract int getCurrentTakingPid() throws RemoteException;

	public abstract Bitmap takePictureSync() throws RemoteException;

	public abstract void takePicture() throws RemoteException;

    public abstract static class Stub extends Binder implements
    		ITvCameraManager {
    	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvCameraManager";
    	/**
    	 * These numbers must match both the literals in onTransact and the codes each Proxy method
    	 * passes to transact.
    	 */
    	static final int TRANSACTION_takePicture = 1;
    	static final int TRANSACTION_takePictureSync = 2;
    	static final int TRANSACTION_getCurrentTakingPid = 3;

    	public Stub() {
    		// Registers this object under the descriptor so queryLocalInterface returns it and
    		// asInterface skips the Proxy in the same process.
    		attachInterface(this, "com.ixraren.framework.tv.aidl.ITvCameraManager");
    	}

    	public static ITvCameraManager asInterface(IBinder binder) {
    		ITvCameraManager manager;
    		if (binder == null) {
    			manager = null;
    		} else {
    			// A local interface means a direct in-process call; otherwise a Proxy marshals
    			// each call through the binder.
    			IInterface iin = binder
    					.queryLocalInterface("com.ixraren.framework.tv.aidl.ITvCameraManager");
    			if ((iin != null)
    					&& ((iin instanceof ITvCameraManager)))
    				manager = (ITvCameraManager) iin;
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
    		int pid;
    		switch (code) {
    		case 1:
    			data
    					.enforceInterface("com.ixraren.framework.tv.aidl.ITvCameraManager");
    			// takePicture returns nothing, so the reply holds only the no-exception marker
    			// that Proxy.readException consumes.
    			takePicture();
    			reply.writeNoException();
    			result = true;
    			break;
    		case 2:
    			data
    					.enforceInterface("com.ixraren.framework.tv.aidl.ITvCameraManager");
    			Bitmap take = takePictureSync();
    			reply.writeNoException();
    			// A null Bitmap is sent as a lone 0, so the Proxy can return null without reading
    			// further.
    			if (take!= null) {
    				reply.writeInt(1);
    				take.writeToParcel(reply, 1);
    			} else {
    				reply.writeInt(0);
    			}
    			result = true;
    			break;
    		case 3:
    			data
    					.enforceInterface("com.ixraren.framework.tv.aidl.ITvCameraManager");
    			// The pid is written as a plain int with no presence flag;
    			// Proxy.getCurrentTakingPid reads it back directly.
    			pid = getCurrentTakingPid();
    			reply.writeNoException();
    			reply.writeInt(pid);
    			result = true;
    			break;
    		// IBinder.INTERFACE_TRANSACTION: the reply is only the descriptor string.
    		case 1598968902:
    			reply
    					.writeString("com.ixraren.framework.tv.aidl.ITvCameraManager");
    			result = true;
    			break;
    		default:
    			// Any other code goes to Binder's default handling, which decides the return
    			// value.
    			result = super.onTransact(code, data, reply,
    					flags);
    		}

    		return result;
    	}

        static class Proxy implements ITvCameraManager {

        	private IBinder mRemote;

        	Proxy(IBinder remote) {
        		this.mRemote = remote;
        	}

        	public IBinder asBinder() {
        		return this.mRemote;
        	}

        	public String getInterfaceDescriptor() {
        		return "com.ixraren.framework.tv.aidl.ITvCameraManager";
        	}

        	public void takePicture() throws RemoteException {
        		Parcel data = Parcel.obtain();
        		Parcel reply = Parcel.obtain();
        		try {
        			data
        					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ITvCameraManager");
        			// Flags 0 make this a two-way call, so the caller blocks until the remote
        			// takePicture returns or throws.
        			this.mRemote.transact(1, data, reply, 0);
        			reply.readException();
        		} finally {
        			reply.recycle();
        			data.recycle();
        		}
        	}

        	public Bitmap takePictureSync() throws RemoteException {
        		Parcel data = Parcel.obtain();
        		Parcel reply = Parcel.obtain();
        		try {
        			data
        					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ITvCameraManager");
        			this.mRemote.transact(2, data, reply, 0);
        			reply.readException();
        			// Mirrors onTransact case 2: a nonzero flag means a Bitmap follows in the
        			// reply, and 0 means null.
        			if (reply.readInt() != 0){
        				return Bitmap.CREATOR.createFromParcel(reply);
        			} else return null;
        		} finally {
        			// The Bitmap is created before the finally block runs, so recycling both
        			// parcels here does not affect the returned value.
        			reply.recycle();
        			data.recycle();
        		}
        	}

        	public int getCurrentTakingPid() throws RemoteException {
        		int result = -1;
        		Parcel data = Parcel.obtain();
        		Parcel reply = Parcel.obtain();
        		try {
        			data
        					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ITvCameraManager");
        			this.mRemote.transact(3, data, reply, 0);
        			reply.readException();
        			// Reads the single int written by onTransact case 3 once readException has
        			// found no remote error.
        			result = reply.readInt();
        		} finally {
        			reply.recycle();
        			data.recycle();
        		}
        		return result;
        	}
        }
    }
}
