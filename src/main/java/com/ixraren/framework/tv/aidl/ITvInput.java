package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;
import java.util.List;

/** A TV input of the TV service: its properties, setup, sound and picture (binder interface; no .aidl exists). */
public interface ITvInput extends IInterface {
    Bundle getProp(String key) throws RemoteException;

    boolean setProp(String key, Bundle value) throws RemoteException;

    List getPropValues(String key) throws RemoteException;

    IBinder getSetup() throws RemoteException;

    ISound getSound() throws RemoteException;

    IPicture getPicture() throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements ITvInput {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvInput";
        static final String[] METHODS = {"getProp", "setProp", "getPropValues", "getSetup", "getSound", "getPicture"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvInput asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITvInput ? (ITvInput) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, ITvInput.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements ITvInput {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle getProp(String key) throws RemoteException {
                return (Bundle) BinderCalls.call(mRemote, DESCRIPTOR, 1, Bundle.class, key);
            }

            @Override
            public boolean setProp(String key, Bundle value) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 2, boolean.class, key, value);
            }

            @Override
            public List getPropValues(String key) throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 3, List.class, key);
            }

            @Override
            public IBinder getSetup() throws RemoteException {
                return (IBinder) BinderCalls.call(mRemote, DESCRIPTOR, 4, IBinder.class);
            }

            @Override
            public ISound getSound() throws RemoteException {
                return (ISound) BinderCalls.call(mRemote, DESCRIPTOR, 5, ISound.class);
            }

            @Override
            public IPicture getPicture() throws RemoteException {
                return (IPicture) BinderCalls.call(mRemote, DESCRIPTOR, 6, IPicture.class);
            }
        }
    }
}
