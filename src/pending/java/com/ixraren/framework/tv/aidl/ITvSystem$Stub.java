package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Server side of the binder, which subclasses implement. The transaction codes are offsets from
 * FIRST_CALL_TRANSACTION and are shared with the proxy. Renumbering them breaks any client built
 * with the old numbers.
 */
public abstract class ITvSystem$Stub extends Binder implements ITvSystem {
	private static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvSystem";

	static final int TRANSACTION_setProp = (IBinder.FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACTION_getProp = (IBinder.FIRST_CALL_TRANSACTION + 1);

	static final int TRANSACTION_getPropValues = (IBinder.FIRST_CALL_TRANSACTION + 2);

	static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 3);

	static final int TRANSACTION_loadLogo = (IBinder.FIRST_CALL_TRANSACTION + 4);

	static final int TRANSACTION_upperGPU = (IBinder.FIRST_CALL_TRANSACTION + 5);

	static final int TRANSACTION_lowerGPU = (IBinder.FIRST_CALL_TRANSACTION + 6);

	static final int TRANSACTION_restoreSystem = (IBinder.FIRST_CALL_TRANSACTION + 7);

	static final int TRANSACTION_restoreWithoutData = (IBinder.FIRST_CALL_TRANSACTION + 8);

    public ITvSystem$Stub() {
        // Registering the descriptor lets queryLocalInterface find this object, so asInterface can
        // skip parceling in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in the same process is returned as the local object and
     * is called directly. Any other binder is wrapped in a proxy.
     */
    public static ITvSystem asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof ITvSystem))) {
            return ((ITvSystem) iin);
        }
        return new ITvSystem$Stub$Proxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Descriptor queries are answered without enforceInterface, because the caller has not
            // written a token.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_setProp: {
                // Checks the token written by the proxy's writeInterfaceToken, and throws
                // SecurityException on a mismatch.
                data.enforceInterface(DESCRIPTOR);
                java.lang.String key_0;
                key_0 = data.readString();
                android.os.Bundle value_0;
                if (0 != data.readInt()) {
                    value_0 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    value_0 = null;
                }
                boolean functionResult_0 = this.setProp(key_0, value_0);
                // The no-exception header must come before the result, because the proxy calls
                // readException and then readInt.
                reply.writeNoException();
                reply.writeInt(((functionResult_0) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_getProp: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String key_1;
                key_1 = data.readString();
                android.os.Bundle functionResult_1 = this.getProp(key_1);
                reply.writeNoException();
                if ((functionResult_1 != null)) {
                    reply.writeInt(1);
                    // Flag 1 marks the bundle as a return value.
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
                // writeList accepts null, and the proxy then reads back null.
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
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
