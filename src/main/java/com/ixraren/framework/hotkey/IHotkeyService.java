package com.ixraren.framework.hotkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import com.ixraren.framework.util.BinderCalls;

/** Hands a key event to the hotkey handlers (binder interface; no .aidl exists). */
public interface IHotkeyService extends IInterface {
    boolean handleKeyEvents(KeyEvent keyEvent) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IHotkeyService {
        static final String DESCRIPTOR = "com.ixraren.framework.hotkey.IHotkeyService";
        static final String[] METHODS = {"handleKeyEvents"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHotkeyService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHotkeyService ? (IHotkeyService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IHotkeyService.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IHotkeyService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean handleKeyEvents(KeyEvent keyEvent) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 1, boolean.class, keyEvent);
            }
        }
    }
}
