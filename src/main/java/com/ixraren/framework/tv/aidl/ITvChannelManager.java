package com.ixraren.framework.tv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.ixraren.framework.util.BinderCalls;
import java.util.List;

/** The TV service's channels and tuning (binder interface; no .aidl exists). */
public interface ITvChannelManager extends IInterface {
    IChannel getCurrentChannel() throws RemoteException;

    int getCurrentChannelNumber() throws RemoteException;

    List getChannelsByInputId(int inputId) throws RemoteException;

    List getAllChannels() throws RemoteException;

    boolean tuningUp() throws RemoteException;

    boolean tuningDown() throws RemoteException;

    boolean tuningById(int channelId) throws RemoteException;

    boolean tuningByNum(int number) throws RemoteException;

    boolean delete(int channelId) throws RemoteException;

    boolean move(int channelId, int number) throws RemoteException;

    boolean saveCurrentAtvProgramToNum(int number) throws RemoteException;

    IRfInfo getRfInfo(int minFrequency, int maxFrequency) throws RemoteException;

    int getAtvCurrentFrequency() throws RemoteException;

    int getCurrentSignalQuality() throws RemoteException;

    int getCurrentSignalStrength() throws RemoteException;

    /** Server side: calls are decoded by BinderCalls in the order of METHODS. */
    abstract class Stub extends Binder implements ITvChannelManager {
        static final String DESCRIPTOR = "com.ixraren.framework.tv.aidl.ITvChannelManager";
        static final String[] METHODS = {"getCurrentChannel", "getCurrentChannelNumber", "getChannelsByInputId", "getAllChannels", "tuningUp", "tuningDown", "tuningById", "tuningByNum", "delete", "move", "saveCurrentAtvProgramToNum", "getRfInfo", "getAtvCurrentFrequency", "getCurrentSignalQuality", "getCurrentSignalStrength"};

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITvChannelManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITvChannelManager ? (ITvChannelManager) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return BinderCalls.dispatch(this, ITvChannelManager.class, DESCRIPTOR, METHODS, code, data, reply)
                    || super.onTransact(code, data, reply, flags);
        }

        /** Client side: each call goes through the remote binder. */
        static class Proxy implements ITvChannelManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IChannel getCurrentChannel() throws RemoteException {
                return (IChannel) BinderCalls.call(mRemote, DESCRIPTOR, 1, IChannel.class);
            }

            @Override
            public int getCurrentChannelNumber() throws RemoteException {
                return (Integer) BinderCalls.call(mRemote, DESCRIPTOR, 2, int.class);
            }

            @Override
            public List getChannelsByInputId(int inputId) throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 3, List.class, inputId);
            }

            @Override
            public List getAllChannels() throws RemoteException {
                return (List) BinderCalls.call(mRemote, DESCRIPTOR, 4, List.class);
            }

            @Override
            public boolean tuningUp() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 5, boolean.class);
            }

            @Override
            public boolean tuningDown() throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 6, boolean.class);
            }

            @Override
            public boolean tuningById(int channelId) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 7, boolean.class, channelId);
            }

            @Override
            public boolean tuningByNum(int number) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 8, boolean.class, number);
            }

            @Override
            public boolean delete(int channelId) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 9, boolean.class, channelId);
            }

            @Override
            public boolean move(int channelId, int number) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 10, boolean.class, channelId, number);
            }

            @Override
            public boolean saveCurrentAtvProgramToNum(int number) throws RemoteException {
                return (Boolean) BinderCalls.call(mRemote, DESCRIPTOR, 11, boolean.class, number);
            }

            @Override
            public IRfInfo getRfInfo(int minFrequency, int maxFrequency) throws RemoteException {
                return (IRfInfo) BinderCalls.call(mRemote, DESCRIPTOR, 12, IRfInfo.class, minFrequency, maxFrequency);
            }

            @Override
            public int getAtvCurrentFrequency() throws RemoteException {
                return (Integer) BinderCalls.call(mRemote, DESCRIPTOR, 13, int.class);
            }

            @Override
            public int getCurrentSignalQuality() throws RemoteException {
                return (Integer) BinderCalls.call(mRemote, DESCRIPTOR, 14, int.class);
            }

            @Override
            public int getCurrentSignalStrength() throws RemoteException {
                return (Integer) BinderCalls.call(mRemote, DESCRIPTOR, 15, int.class);
            }
        }
    }
}
