package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** Hears the TV service's notifications (input, channel, scan and service changes) (binder interface; no .aidl exists). */
public interface INotifyListener extends IInterface {
    void onNotify(String action, Bundle bundle) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements INotifyListener {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.INotifyListener";
        static final String[] METHODS = {"onNotify"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INotifyListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INotifyListener ? (INotifyListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, INotifyListener.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements INotifyListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onNotify(String action, Bundle bundle) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 1, void.class, action, bundle);
            }
        }
    }
}
