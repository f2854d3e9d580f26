package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** An analog TV input's channel scan, run by the TV service (binder interface; no .aidl exists). */
public interface IAnalogTvSetup extends IInterface {
    boolean startManualScan(int start, int stop) throws RemoteException;

    boolean startAutoScan() throws RemoteException;

    boolean stopScan() throws RemoteException;

    boolean isScaning() throws RemoteException;

    boolean resetScan() throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IAnalogTvSetup {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IAnalogTvSetup";
        static final String[] METHODS = {"startManualScan", "startAutoScan", "stopScan", "isScaning", "resetScan"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAnalogTvSetup asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAnalogTvSetup ? (IAnalogTvSetup) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IAnalogTvSetup.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IAnalogTvSetup {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean startManualScan(int start, int stop) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 1, boolean.class, start, stop);
            }

            @Override
            public boolean startAutoScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 2, boolean.class);
            }

            @Override
            public boolean stopScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 3, boolean.class);
            }

            @Override
            public boolean isScaning() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 4, boolean.class);
            }

            @Override
            public boolean resetScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 5, boolean.class);
            }
        }
    }
}
