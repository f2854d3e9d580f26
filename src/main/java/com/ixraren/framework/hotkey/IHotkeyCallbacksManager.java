package com.ixraren.framework.hotkey;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import com.ixraren.framework.util.BinderCalls;

/** The hotkey callbacks of the applications, by priority (binder interface; no .aidl exists). */
public interface IHotkeyCallbacksManager extends IInterface {
    void registerHotkeyCallbackWithPriority(IHotkeyCallback callback, int priority) throws RemoteException;

    void registerHotkeyCallbackWithBundle(IHotkeyCallback callback, Bundle parameter) throws RemoteException;

    void unregisterHotkeyCallback(IHotkeyCallback callback) throws RemoteException;

    boolean notifyCallbacks(KeyEvent keyEvent) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IHotkeyCallbacksManager {
        static final String DESCRIPTOR = "com.ixraren.framework.hotkey.IHotkeyCallbacksManager";
        static final String[] METHODS = {"registerHotkeyCallbackWithPriority", "registerHotkeyCallbackWithBundle", "unregisterHotkeyCallback", "notifyCallbacks"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHotkeyCallbacksManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHotkeyCallbacksManager ? (IHotkeyCallbacksManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IHotkeyCallbacksManager.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IHotkeyCallbacksManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerHotkeyCallbackWithPriority(IHotkeyCallback callback, int priority) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 1, void.class, callback, priority);
            }

            @Override
            public void registerHotkeyCallbackWithBundle(IHotkeyCallback callback, Bundle parameter) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 2, void.class, callback, parameter);
            }

            @Override
            public void unregisterHotkeyCallback(IHotkeyCallback callback) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 3, void.class, callback);
            }

            @Override
            public boolean notifyCallbacks(KeyEvent keyEvent) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 4, boolean.class, keyEvent);
            }
        }
    }
}
