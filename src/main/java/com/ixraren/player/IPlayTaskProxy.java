/*
 * Client-side implementation of IPlayTask over a remote binder, returned by
 * IPlayTask.Stub.asInterface when the binder is not local. Each method obtains a data and a reply
 * Parcel, writes the interface token and its arguments, performs a blocking transact with the
 * matching Stub code, rethrows any remote exception and decodes the result. Both parcels are
 * recycled in a finally block. The write order here must mirror the read order in Stub.onTransact.
 */
package com.ixraren.player;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus;

class IPlayTaskProxy implements IPlayTask {

    /**
     * Must equal the stub's DESCRIPTOR, or enforceInterface on the receiving side rejects the
     * call.
     */
    private static final String DESCRIPTOR = "com.ixraren.player.IPlayTask" ;

    /**
     * Remote binder every call is sent through; asBinder returns it unchanged.
     */
    private IBinder binder ;


    IPlayTaskProxy(IBinder binder) {
        this.binder = binder ;
    }

    @Override
    public IBinder asBinder() {
        return this.binder ;
    }

    @Override
    public String getUrl() throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        String _result = null ;

        try {
            // The token is written first because the stub calls enforceInterface before reading
            // any argument.
            _data.writeInterfaceToken(DESCRIPTOR) ;
            // Flags 0 make a two-way call that waits for the reply.
            binder.transact(IPlayTask.Stub.TRANSACTION_getUrl, _data, _reply, 0) ;
            // Rethrows an exception the stub reported with writeNoException's counterpart before
            // any result is read, so a failure never decodes garbage.
            _reply.readException() ;
            _result = _reply.readString() ;
        } finally {
            // Runs even when transact or readException throws, so no pooled Parcel leaks.
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public PlayPackage getBasePackage() throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        PlayPackage _result = null ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            binder.transact(IPlayTask.Stub.TRANSACTION_getBasePackage, _data, _reply, 0) ;
            _reply.readException() ;

            // A zero flag means the task returned null, and no object bytes follow.
            if (_reply.readInt() != 0) {
                _result = PlayPackage.CREATOR.createFromParcel(_reply) ;
            }
        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public PlayPackage getPackage(PlayInfo info) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        PlayPackage _result = null ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            // A null info is sent as a lone 0, which the stub decodes back to null.
            if (info != null) {
                _data.writeInt(1) ;
                info.writeToParcel(_data, 0) ;
            } else {
                _data.writeInt(0) ;
            }
            binder.transact(IPlayTask.Stub.TRANSACTION_getPackage, _data, _reply, 0) ;
            _reply.readException() ;

            if (_reply.readInt() != 0) {
                _result = PlayPackage.CREATOR.createFromParcel(_reply) ;
            }
        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public PlayProgram getProgram(int index, PlayInfo info) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        PlayProgram _result = null ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            // The index goes before the info flag, the order the stub reads them.
            _data.writeInt(index) ;
            if (info != null) {
                _data.writeInt(1) ;
                info.writeToParcel(_data, 0) ;
            } else {
                _data.writeInt(0) ;
            }
            binder.transact(IPlayTask.Stub.TRANSACTION_getProgram, _data, _reply, 0) ;
            _reply.readException() ;

            if (_reply.readInt() != 0) {
                _result = PlayProgram.CREATOR.createFromParcel(_reply) ;
            }
        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public boolean cancel(int index) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        boolean _result = false ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            _data.writeInt(index) ;
            binder.transact(IPlayTask.Stub.TRANSACTION_cancel, _data, _reply, 0) ;
            _reply.readException() ;

            // Any nonzero int counts as true, matching the stub's 1/0 encoding.
            if (_reply.readInt() != 0) {
                _result = true ;
            }
        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public void onStatusChange(PlayStatus status) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            if (status != null) {
                _data.writeInt(1) ;
                status.writeToParcel(_data, 0) ;
            } else {
                _data.writeInt(0) ;
            }
            // Though the method returns nothing, flags 0 still block until the stub replies, so
            // remote exceptions surface here.
            binder.transact(IPlayTask.Stub.TRANSACTION_onStatusChange, _data, _reply, 0) ;
            _reply.readException() ;

        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }
    }

    @Override
    public PlayStatus.DataStatus getDataStatus(int index) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;
        PlayStatus.DataStatus _result = null ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            _data.writeInt(index) ;
            binder.transact(IPlayTask.Stub.TRANSACTION_getDataStatus, _data, _reply, 0) ;
            _reply.readException() ;

            if (_reply.readInt() != 0) {
                _result = PlayStatus.DataStatus.CREATOR.createFromParcel(_reply) ;
            }
        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }

        return _result ;
    }

    @Override
    public void onEvent(int ftype, int fvalue) throws RemoteException {
        Parcel _data = Parcel.obtain() ;
        Parcel _reply = Parcel.obtain() ;

        try {
            _data.writeInterfaceToken(DESCRIPTOR) ;
            // ftype is written before fvalue, the order the stub's two readInt calls consume them.
            _data.writeInt(ftype) ;
            _data.writeInt(fvalue) ;
            binder.transact(IPlayTask.Stub.TRANSACTION_onEvent, _data, _reply, 0) ;
            _reply.readException() ;

        } finally {
            _reply.recycle() ;
            _data.recycle() ;
        }
    }
}
