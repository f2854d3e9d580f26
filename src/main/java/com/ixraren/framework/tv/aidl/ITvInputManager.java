package com.ixraren.framework.tv.aidl;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;
import java.util.List;

/** The TV service's inputs: which one shows, and where (binder interface; no .aidl exists). */
public interface ITvInputManager extends IInterface {
    ITvInput getCurrentTvInput() throws RemoteException;

    void selectTvInput(ITvInput input) throws RemoteException;

    boolean setPosition(boolean fullScreen, Rect rect) throws RemoteException;

    ITvInput queryTvInputForPowerOn() throws RemoteException;

    boolean queryIsMeidaForPowerOn() throws RemoteException;

    List getTvInputList() throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements ITvInputManager {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvInputManager";
        static final String[] METHODS = {"getCurrentTvInput", "selectTvInput", "setPosition", "queryTvInputForPowerOn", "queryIsMeidaForPowerOn", "getTvInputList"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvInputManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITvInputManager ? (ITvInputManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, ITvInputManager.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements ITvInputManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ITvInput getCurrentTvInput() throws RemoteException {
                return (ITvInput) BinderCalls.call(mRemote, DESCRIPTOR, 1, ITvInput.class);
            }

            @Override
            public void selectTvInput(ITvInput input) throws RemoteException {
                BinderCalls.call(mRemote, DESCRIPTOR, 2, void.class, input);
            }

            @Override
            public boolean setPosition(boolean fullScreen, Rect rect) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 3, boolean.class, fullScreen, rect);
            }

            @Override
            public ITvInput queryTvInputForPowerOn() throws RemoteException {
                return (ITvInput) BinderCalls.call(mRemote, DESCRIPTOR, 4, ITvInput.class);
            }

            @Override
            public boolean queryIsMeidaForPowerOn() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 5, boolean.class);
            }

            @Override
            public List getTvInputList() throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 6, List.class);
            }
        }
    }
}
