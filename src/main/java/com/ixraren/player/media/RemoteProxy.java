/*
 * Sending half of IMediaPlayerListener, created by Stub.asInterface when the binder is not local.
 * Each callback writes the descriptor token and its arguments into a fresh parcel, transacts the
 * matching Stub code on the wrapped binder, then reads back the exception header and any result
 * before recycling both parcels. The argument order and encoding in every method mirror the
 * corresponding case of Stub.onTransact, which reads them in the same sequence. asBinder returns
 * the wrapped binder, so passing this proxy on hands over the remote object and not a new wrapper.
 */
package com.ixraren.player.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RemoteProxy implements IMediaPlayerListener {
    /**
     * Must equal Stub's DESCRIPTOR, because the receiver's enforceInterface compares the two.
     */
    private static final String DESCRIPTOR = "com.ixraren.player.media.IMediaPlayerListener";

    /**
     * Binder of the remote listener; every call goes through it.
     */
    private IBinder mRemote;

    RemoteProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public boolean onInfo(int what, int extra) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // what goes before extra, the order Stub reads them in.
            _data.writeInt(what);
            _data.writeInt(extra);
            // Flags 0 makes the call two-way, so it blocks until the remote side replies.
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onInfo, _data, _reply, 0);
            // Rethrows any exception the stub reported. It must come before readInt, because the
            // stub writes this header before the result.
            _reply.readException();
            // Any nonzero int, which the stub sends as 1, becomes true.
            boolean _result = 0 != _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean onError(int what, int extra) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(what);
            _data.writeInt(extra);
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onError, _data, _reply, 0);
            // Same sequence as onInfo: the exception header first, then the boolean as an int.
            _reply.readException();
            boolean _result = 0 != _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onPrepared() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // No arguments follow the token.
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onPrepared, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCompletion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onCompletion, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSeekComplete() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onSeekComplete, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The single int is all that Stub reads for this code.
            _data.writeInt(percent);
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onBufferingUpdate, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Width then height, matching Stub's two reads.
            _data.writeInt(width);
            _data.writeInt(height);
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onVideoSizeChanged, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onTimedText(TimedText text) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A presence flag of 1 followed by the object, or 0 alone for null, which Stub decodes
            // the same way.
            if (null != text) {
                _data.writeInt(1);
                text.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(IMediaPlayerListener.Stub.TRANSACTION_onTimedText, _data, _reply, 0);
            _reply.readException();
        } finally {
            // finally recycles both parcels even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
