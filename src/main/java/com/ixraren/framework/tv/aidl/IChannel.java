package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;
import java.util.List;

/** A TV channel of the TV service: its tracks, programs and properties (binder interface; no .aidl exists). */
public interface IChannel extends IInterface {
    List getTrackList() throws RemoteException;

    List getTrackListByType(String type) throws RemoteException;

    ITvTrackInfoEntity getSelectedTrack(String type) throws RemoteException;

    boolean selectTrack(ITvTrackInfoEntity track) throws RemoteException;

    List getPrograms() throws RemoteException;

    List getCurrentAndNextPrograms() throws RemoteException;

    boolean setProp(String key, Bundle value) throws RemoteException;

    Bundle getProp(String key) throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements IChannel {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.IChannel";
        static final String[] METHODS = {"getTrackList", "getTrackListByType", "getSelectedTrack", "selectTrack", "getPrograms", "getCurrentAndNextPrograms", "setProp", "getProp"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IChannel ? (IChannel) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, IChannel.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements IChannel {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List getTrackList() throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 1, List.class);
            }

            @Override
            public List getTrackListByType(String type) throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 2, List.class, type);
            }

            @Override
            public ITvTrackInfoEntity getSelectedTrack(String type) throws RemoteException {
                return (ITvTrackInfoEntity) BinderCalls.call(mRemote, DESCRIPTOR, 3, ITvTrackInfoEntity.class, type);
            }

            @Override
            public boolean selectTrack(ITvTrackInfoEntity track) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 4, boolean.class, track);
            }

            @Override
            public List getPrograms() throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 5, List.class);
            }

            @Override
            public List getCurrentAndNextPrograms() throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 6, List.class);
            }

            @Override
            public boolean setProp(String key, Bundle value) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 7, boolean.class, key, value);
            }

            @Override
            public Bundle getProp(String key) throws RemoteException {
                return (Bundle) BinderCalls.call(mRemote, DESCRIPTOR, 8, Bundle.class, key);
            }
        }
    }
}
