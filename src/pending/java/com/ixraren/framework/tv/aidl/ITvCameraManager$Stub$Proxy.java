package com.ixraren.framework.tv.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ITvCameraManager$Stub$Proxy implements ITvCameraManager {

	private IBinder mRemote;

	ITvCameraManager$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.ixraren.framework.tv.aidl.ITvCameraManager";
	}

	/**
	 * Blocks until the remote call finishes. It carries no result other than a possible exception.
	 */
	public void takePicture() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.ixraren.framework.tv.aidl.ITvCameraManager");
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
			// The presence flag comes before the bitmap; zero means null.
			if (reply.readInt() != 0){
				return Bitmap.CREATOR.createFromParcel(reply);
			} else return null;
		} finally {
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
			// Code 3 must match TRANSACTION_getCurrentTakingPid in the stub.
			this.mRemote.transact(3, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
