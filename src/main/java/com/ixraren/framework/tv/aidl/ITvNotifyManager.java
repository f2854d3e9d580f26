package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;

/** Where clients register for the TV service's notifications (binder interface; no .aidl exists). */
public interface ITvNotifyManager extends IInterface {
    void registerNotifyListener(INotifyListener listener, Bundle filter) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements ITvNotifyManager {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvNotifyManager";
        static final String[] METHODS = {"registerNotifyListener"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvNotifyManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITvNotifyManager ? (ITvNotifyManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, ITvNotifyManager.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements ITvNotifyManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerNotifyListener(INotifyListener listener, Bundle filter) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 1, void.class, listener, filter);
            }
        }
    }
}
