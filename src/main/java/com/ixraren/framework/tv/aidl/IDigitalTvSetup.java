package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** A digital TV input's channel scan, run by the TV service (binder interface; no .aidl exists). */
public interface IDigitalTvSetup extends IInterface {
    boolean startManualScan(int channelNum) throws RemoteException;

    boolean startManualScanByRF(int rf) throws RemoteException;

    boolean startAutoScan() throws RemoteException;

    boolean stopScan() throws RemoteException;

    boolean isScaning() throws RemoteException;

    boolean resetScan() throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IDigitalTvSetup {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IDigitalTvSetup";
        static final String[] METHODS = {"startManualScan", "startManualScanByRF", "startAutoScan", "stopScan", "isScaning", "resetScan"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDigitalTvSetup asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDigitalTvSetup ? (IDigitalTvSetup) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IDigitalTvSetup.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IDigitalTvSetup {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean startManualScan(int channelNum) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 1, boolean.class, channelNum);
            }

            @Override
            public boolean startManualScanByRF(int rf) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 2, boolean.class, rf);
            }

            @Override
            public boolean startAutoScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 3, boolean.class);
            }

            @Override
            public boolean stopScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 4, boolean.class);
            }

            @Override
            public boolean isScaning() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 5, boolean.class);
            }

            @Override
            public boolean resetScan() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 6, boolean.class);
            }
        }
    }
}
