/*
 * Defines a remote task interface and its Binder stub, which serve as the server side of calls
 * made through IPlayTaskProxy. The stub checks the interface token, reads arguments from the
 * incoming Parcel, calls the concrete implementation and writes the results to the reply.
 * asInterface picks either the local object or a proxy over a remote binder. Nullable Parcelable
 * arguments and results are prefixed with an int flag, 1 for present and 0 for null, and both
 * sides must read and write these flags in the same order.
 */
package com.ixraren.player;

import android.os.IInterface;
import android.os.RemoteException;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each method maps to a TRANSACTION_ code in IPlayTask.Stub; the proxy and the stub must write and
 * read arguments in the same order.
 */
public interface IPlayTask extends IInterface {

    public String getUrl() throws RemoteException ;

    public PlayPackage getBasePackage() throws RemoteException ;

    /**
     * info may be null; the flag encoding carries that across.
     */
    public PlayPackage getPackage(PlayInfo info) throws RemoteException ;

    public PlayProgram getProgram(int index, PlayInfo info) throws RemoteException ;

    public boolean cancel(int index) throws RemoteException ;

    public void onStatusChange(PlayStatus status) throws RemoteException ;

    public PlayStatus.DataStatus getDataStatus(int index) throws RemoteException ;

    public void onEvent(int ftype, int fvalue) throws RemoteException ;

    /**
     * Concrete tasks extend this and implement the interface methods, which onTransact calls on
     * the receiving side.
     */
    public abstract static class Stub extends Binder implements IPlayTask {

        /**
         * Must equal the proxy's DESCRIPTOR, because enforceInterface checks it against the token
         * the proxy writes first.
         */
        private static final String DESCRIPTOR = "com.ixraren.player.IPlayTask" ;
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and are also used by the proxy, so both
         * sides must agree on each value.
         */
        static final int TRANSACTION_getUrl = (IBinder.FIRST_CALL_TRANSACTION + 0) ;
        static final int TRANSACTION_getBasePackage = (IBinder.FIRST_CALL_TRANSACTION + 1) ;
        static final int TRANSACTION_getPackage = (IBinder.FIRST_CALL_TRANSACTION + 2) ;
        static final int TRANSACTION_getProgram = (IBinder.FIRST_CALL_TRANSACTION + 3) ;
        static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 4) ;
        static final int TRANSACTION_onStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 5) ;
        static final int TRANSACTION_getDataStatus = (IBinder.FIRST_CALL_TRANSACTION + 6) ;
        static final int TRANSACTION_onEvent = (IBinder.FIRST_CALL_TRANSACTION + 7) ;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when caller and task share a process.
            attachInterface(this, DESCRIPTOR) ;
        }

        /**
         * A null binder gives null. A same-process binder yields the stub itself, so calls skip
         * parceling, and any other binder is wrapped in a new IPlayTaskProxy.
         */
        public static IPlayTask asInterface(IBinder binder) {
            IPlayTask task ;

            if (binder == null) {
                task = null ;
            } else {
                IInterface iTask = binder.queryLocalInterface(DESCRIPTOR) ;

                if (iTask == null || !(iTask instanceof IPlayTask)) {
                    task = new IPlayTaskProxy(binder) ;
                } else {
                    task = (IPlayTask) iTask ;
                }
            }

            return task ;
        }

        @Override
        public IBinder asBinder() {
            return this ;
        }

        /**
         * Returns true for every code handled here; unknown codes go to Binder.onTransact, whose
         * result is returned.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true ;

            switch (code) {
                case INTERFACE_TRANSACTION : {
                    // Answers the standard descriptor query without checking an interface token.
                    reply.writeString(DESCRIPTOR) ;
                } break ;

                case TRANSACTION_cancel : {
                    data.enforceInterface(DESCRIPTOR) ;

                    boolean _result = cancel(data.readInt()) ;

                    reply.writeNoException() ;
                    // The boolean is sent as an int; the proxy treats any nonzero value as true.
                    reply.writeInt(_result ? 1 : 0) ;

                } break ;

                case TRANSACTION_onEvent : {
                    data.enforceInterface(DESCRIPTOR) ;

                    // Java evaluates arguments left to right, so the first int read is ftype and
                    // the second fvalue, matching the proxy's write order.
                    onEvent(data.readInt(), data.readInt()) ;

                    reply.writeNoException() ;
                } break ;

                case TRANSACTION_getBasePackage : {
                    data.enforceInterface(DESCRIPTOR) ;

                    PlayPackage pkg = getBasePackage() ;

                    reply.writeNoException();

                    // Writes the presence flag before the object, because the proxy reads the flag
                    // and only then calls CREATOR.
                    if (pkg != null) {
                        reply.writeInt(1) ;
                        pkg.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } break ;

                case TRANSACTION_getDataStatus : {
                    data.enforceInterface(DESCRIPTOR) ;

                    PlayStatus.DataStatus _result = getDataStatus(data.readInt()) ;

                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1) ;
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } break ;

                case TRANSACTION_getPackage : {
                    data.enforceInterface(DESCRIPTOR) ;

                    PlayInfo info ;
                    // A zero flag means the caller passed null, and no PlayInfo bytes follow.
                    if (data.readInt() != 0) {
                        info = PlayInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null ;
                    }

                    PlayPackage pkg = getPackage(info) ;

                    reply.writeNoException();

                    if (pkg != null) {
                        reply.writeInt(1) ;
                        pkg.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } break ;

                case TRANSACTION_getProgram : {
                    data.enforceInterface(DESCRIPTOR) ;

                    // The index is read before the info flag, the same order the proxy writes
                    // them.
                    int index = data.readInt() ;

                    PlayInfo info ;
                    if (data.readInt() != 0) {
                        info = PlayInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null ;
                    }

                    PlayProgram program = getProgram(index, info) ;

                    reply.writeNoException();

                    if (program != null) {
                        reply.writeInt(1) ;
                        program.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } break ;

                case TRANSACTION_onStatusChange : {
                    data.enforceInterface(DESCRIPTOR) ;

                    PlayStatus mStatus ;
                    if (data.readInt() != 0) {
                        mStatus = PlayStatus.CREATOR.createFromParcel(data) ;
                    } else {
                        mStatus = null ;
                    }

                    // The status is null when the caller sent a zero flag, so implementations must
                    // accept null.
                    onStatusChange(mStatus) ;

                    reply.writeNoException();
                } break ;

                case TRANSACTION_getUrl : {
                    data.enforceInterface(DESCRIPTOR) ;

                    String _result = getUrl() ;

                    reply.writeNoException() ;
                    // writeString also carries a null URL; the proxy's readString returns it as
                    // null.
                    reply.writeString(_result) ;
                } break ;

                default : {
                    result = super.onTransact(code, data, reply, flags) ;
                }
            }

            return result ;
        }

    }
}
