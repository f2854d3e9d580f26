/*
 * Defines a Binder IPC contract for a remote system service that stores and reads keyed properties
 * as Bundles or lists and runs reset, logo, GPU-level and restore actions. A client calls
 * Stub.asInterface on an IBinder. In the same process it gets the local Stub implementation;
 * otherwise it gets a Proxy that packs each call into a Parcel, sends it with a numeric
 * transaction code and unpacks the reply. On the service side, Stub.onTransact maps the code back
 * to the abstract method, so each Proxy method and its onTransact case must write and read the
 * same fields in the same order. Proxy calls are sent with flags 0, so they are synchronous and
 * can throw RemoteException.
 */
package com.ixraren.framework.tv.aidl;

import android.os.IInterface;

import java.util.List;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITvSystem extends IInterface {
	
	/**
	 * A null value is sent as a 0 marker and reaches the service as null; the boolean result
	 * crosses the binder as an int.
	 */
	public boolean setProp(java.lang.String key, android.os.Bundle value) throws android.os.RemoteException;

	public android.os.Bundle getProp(java.lang.String key) throws android.os.RemoteException;

	/**
	 * The Proxy rebuilds this list with readArrayList and its own class loader, so list elements
	 * must be types that writeList can write and that loader can load.
	 */
	public List getPropValues(java.lang.String key) throws android.os.RemoteException;

	public boolean reset() throws android.os.RemoteException;

	public boolean loadLogo() throws android.os.RemoteException;

	/**
	 * The caller waits for the reply even though there is no return value, so a service-side
	 * exception still reaches it.
	 */
	public void upperGPU() throws android.os.RemoteException;

	public void lowerGPU() throws android.os.RemoteException;

	public boolean restoreSystem() throws android.os.RemoteException;

	public boolean restoreWithoutData() throws android.os.RemoteException;

    /**
     * Service implementations extend this class; the constructor registers the object under
     * DESCRIPTOR, so queryLocalInterface in the same process returns the object itself instead of
     * a proxy.
     */
    public abstract static class Stub extends Binder implements ITvSystem {
    	/**
    	 * Interface token written at the start of each request and checked by enforceInterface;
    	 * Proxy keeps its own copy, so the two strings must stay equal or every call fails with a
    	 * SecurityException.
    	 */
    	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvSystem";

    	/**
    	 * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so setProp is 1 and
    	 * restoreWithoutData is 9; client and service must use the same numbering or calls reach
    	 * the wrong method.
    	 */
    	static final int TRANSACTION_setProp = (IBinder.FIRST_CALL_TRANSACTION + 0);

    	static final int TRANSACTION_getProp = (IBinder.FIRST_CALL_TRANSACTION + 1);

    	static final int TRANSACTION_getPropValues = (IBinder.FIRST_CALL_TRANSACTION + 2);

    	static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 3);

    	static final int TRANSACTION_loadLogo = (IBinder.FIRST_CALL_TRANSACTION + 4);

    	static final int TRANSACTION_upperGPU = (IBinder.FIRST_CALL_TRANSACTION + 5);

    	static final int TRANSACTION_lowerGPU = (IBinder.FIRST_CALL_TRANSACTION + 6);

    	static final int TRANSACTION_restoreSystem = (IBinder.FIRST_CALL_TRANSACTION + 7);

    	static final int TRANSACTION_restoreWithoutData = (IBinder.FIRST_CALL_TRANSACTION + 8);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. If queryLocalInterface finds an ITvSystem, calls go straight
         * to it with no parceling; otherwise a new Proxy wraps the binder on every call of this
         * method.
         */
        public static ITvSystem asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITvSystem))) {
                return ((ITvSystem) iin);
            }
            return new Stub.Proxy(obj);
        }

        /**
         * Stub is itself the Binder, so it returns itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a binder thread of the service. Each case checks the token, reads the arguments
         * in the order the Proxy wrote them, calls the implementation, and writes writeNoException
         * before any result so the Proxy's readException finds the status first.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Descriptor queries are answered without enforceInterface, and the reply carries
                // only the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setProp: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String key_0;
                    key_0 = data.readString();
                    android.os.Bundle value_0;
                    // An int marker comes before the Bundle: 0 means null, any other value means a
                    // Bundle follows. This mirrors Proxy.setProp, which writes 1 or 0.
                    if (0 != data.readInt()) {
                        value_0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        value_0 = null;
                    }
                    boolean functionResult_0 = this.setProp(key_0, value_0);
                    reply.writeNoException();
                    // Booleans cross as ints: true is written as 1 and false as 0, and the Proxy
                    // turns the int back with 0 != value.
                    reply.writeInt(((functionResult_0) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getProp: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String key_1;
                    key_1 = data.readString();
                    android.os.Bundle functionResult_1 = this.getProp(key_1);
                    reply.writeNoException();
                    // The reply uses the same null-marker scheme; flag 1 is
                    // PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle as a return value.
                    if ((functionResult_1 != null)) {
                        reply.writeInt(1);
                        functionResult_1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPropValues: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String key_2;
                    key_2 = data.readString();
                    List functionResult_2 = this.getPropValues(key_2);
                    reply.writeNoException();
                    // writeList records a null list so that readArrayList on the Proxy side
                    // returns null.
                    reply.writeList(functionResult_2);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean functionResult_3 = this.reset();
                    reply.writeNoException();
                    reply.writeInt(((functionResult_3) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_loadLogo: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean functionResult_4 = this.loadLogo();
                    reply.writeNoException();
                    reply.writeInt(((functionResult_4) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_upperGPU: {
                    data.enforceInterface(DESCRIPTOR);
                    // Void methods reply with only the status, and the Proxy reads nothing more.
                    this.upperGPU();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_lowerGPU: {
                    data.enforceInterface(DESCRIPTOR);
                    this.lowerGPU();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restoreSystem: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean functionResult_5 = this.restoreSystem();
                    reply.writeNoException();
                    reply.writeInt(((functionResult_5) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_restoreWithoutData: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean functionResult_6 = this.restoreWithoutData();
                    reply.writeNoException();
                    reply.writeInt(((functionResult_6) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side half of the contract. Every method follows one pattern: obtain two Parcels,
         * write the token and arguments, call transact, let readException rethrow a service
         * exception, read the result, and recycle both Parcels in finally.
         */
        static class Proxy implements ITvSystem {
        	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvSystem";

        	/**
        	 * Binder of the remote service; every call goes through it.
        	 */
        	private IBinder mRemote;

        	Proxy(IBinder remote) {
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
        		// Parcels come from a shared pool, so the finally block returns both even when
        		// transact or readException throws. _result is assigned only on success, so the
        		// return after the block is reached only then.
        		Parcel _data = Parcel.obtain();
        		Parcel _reply = Parcel.obtain();
        		boolean _result;
        		try {
        			_data.writeInterfaceToken(DESCRIPTOR);
        			_data.writeString(key);
        			if (value != null) {
        				_data.writeInt(1);
        				// Flags 0 here, since the Bundle is an argument rather than a return
        				// value.
        				value.writeToParcel(_data, 0);
        			} else {
        				_data.writeInt(0);
        			}
        			mRemote.transact(Stub.TRANSACTION_setProp, _data, _reply, 0);
        			// If the service threw an exception that can be parceled, it is rethrown here,
        			// before the result int is read.
        			_reply.readException();
        			_result = 0 != _reply.readInt();
        		} finally {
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
        			mRemote.transact(Stub.TRANSACTION_getProp, _data, _reply, 0);
        			_reply.readException();
        			// A 0 marker gives null; otherwise the Bundle is rebuilt from the reply.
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
        			mRemote.transact(Stub.TRANSACTION_getPropValues, _data, _reply, 0);
        			_reply.readException();
        			// The list is rebuilt with this Proxy class's loader, which must be able to
        			// load any Parcelable elements.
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
        			mRemote.transact(Stub.TRANSACTION_reset, _data, _reply, 0);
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
        			mRemote.transact(Stub.TRANSACTION_loadLogo, _data, _reply, 0);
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
        			mRemote.transact(Stub.TRANSACTION_upperGPU, _data, _reply, 0);
        			// Nothing is read after the status, matching the upperGPU case in onTransact.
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
        			mRemote.transact(Stub.TRANSACTION_lowerGPU, _data, _reply, 0);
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
        			mRemote.transact(Stub.TRANSACTION_restoreSystem, _data, _reply, 0);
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
        			mRemote.transact(Stub.TRANSACTION_restoreWithoutData, _data, _reply, 0);
        			_reply.readException();
        			_result = 0 != _reply.readInt();
        		} finally {
        			_reply.recycle();
        			_data.recycle();
        		}
        		return _result;
        	}

        }
    }
}
