package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;
import java.util.List;

/** The picture settings of a TV input (binder interface; no .aidl exists). */
public interface IPicture extends IInterface {
    boolean setProp(String key, Bundle value) throws RemoteException;

    Bundle getProp(String key) throws RemoteException;

    List getPropValues(String key) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IPicture {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IPicture";
        static final String[] METHODS = {"setProp", "getProp", "getPropValues"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPicture asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPicture ? (IPicture) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IPicture.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IPicture {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean setProp(String key, Bundle value) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 1, boolean.class, key, value);
            }

            @Override
            public Bundle getProp(String key) throws RemoteException {
                return (Bundle) BinderCalls.call(mRemote, DESCRIPTOR, 2, Bundle.class, key);
            }

            @Override
            public List getPropValues(String key) throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 3, List.class, key);
            }
        }
    }
}
