/*
 * Defines a Binder interface for sending log lines and error snapshots to another component and
 * for asking whether that component prints to logcat. Stub is the receiving side: a subclass
 * implements the three methods, and onTransact reads each request's arguments and calls them.
 * Proxy is the calling side: it writes the interface token and arguments into a Parcel, sends it
 * with the matching transaction code and reads the reply. asInterface picks between the two, and
 * Default is an implementation that does nothing.
 */
package com.norlelor.report;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IXLogAidlInterface extends IInterface {
    boolean isPrintToLogcat() throws RemoteException;

    void snapError(String tag, String msg) throws RemoteException;

    void write(int level, int pid, int tid, String tag, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements IXLogAidlInterface {
        public static final String DESCRIPTOR = "com.norlelor.report.IXLogAidlInterface";
        /**
         * These codes are shared by Proxy and onTransact; changing one side alone breaks dispatch.
         */
        public static final int TRANSACTION_isPrintToLogcat = 3;
        public static final int TRANSACTION_snapError = 2;
        public static final int TRANSACTION_write = 1;

        public static IXLogAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Sets the fallback that Proxy uses when a transaction is not handled. Any call after one
         * has succeeded throws, even with null, and a first call with null returns false without
         * storing anything.
         */
        public static boolean setDefaultImpl(IXLogAidlInterface xLogAidlInterface) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (xLogAidlInterface == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = xLogAidlInterface;
                return true;
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IXLogAidlInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A Stub in the same process is returned directly, which avoids Parcel marshalling;
            // any other binder is wrapped in a Proxy.
            final IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IXLogAidlInterface)) {
                return new Proxy(binder);
            }
            return (IXLogAidlInterface) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 and 2 are checked as literals; they equal TRANSACTION_write and
            // TRANSACTION_snapError.
            if (code != 1) {
                if (code != 2) {
                    if (code != Stub.TRANSACTION_isPrintToLogcat) {
                        // INTERFACE_TRANSACTION
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    // enforceInterface checks the token written by Proxy's writeInterfaceToken and
                    // throws if the caller used another descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    boolean isPrintToLogcat = isPrintToLogcat();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and Proxy decodes
                    // it with its readInt check.
                    reply.writeInt(isPrintToLogcat ? 1 : 0);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                snapError(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the reads follow the order in which Proxy
            // wrote them: three ints, then tag and msg.
            write(data.readInt(), data.readInt(), data.readInt(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IXLogAidlInterface {
            /**
             * A process-wide fallback shared by all Proxy instances and set through
             * Stub.setDefaultImpl.
             */
            public static IXLogAidlInterface sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void write(int level, int pid, int tid, String tag, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(level);
                    data.writeInt(pid);
                    data.writeInt(tid);
                    data.writeString(tag);
                    data.writeString(msg);
                    // If transact returns false and a default implementation is set, the call goes
                    // to the default. Otherwise the reply is checked with readException, which
                    // rethrows an exception sent back by the Stub.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().write(level, pid, tid, tag, msg);
                    }
                } finally {
                    // Both Parcels return to the pool on every path, including exceptions and the
                    // fallback branch.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void snapError(String tag, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(tag);
                    data.writeString(msg);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().snapError(tag, msg);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPrintToLogcat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean printToLogcat = false;
                    // Uses the same fallback rule as write, but returns the default's answer
                    // directly; the finally block still recycles both Parcels.
                    if (!this.mRemote.transact(Stub.TRANSACTION_isPrintToLogcat, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPrintToLogcat();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        printToLogcat = true;
                    }
                    return printToLogcat;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Because it is declared inside an interface, it is implicitly public and static; asBinder
     * returns null and the other methods do nothing or return false.
     */
    class Default implements IXLogAidlInterface {
        public IBinder asBinder() {
            return null;
        }

        public boolean isPrintToLogcat() throws RemoteException {
            return false;
        }

        public void snapError(String tag, String msg) throws RemoteException {
        }

        public void write(int level, int pid, int tid, String tag, String msg) throws RemoteException {
        }
    }
}
