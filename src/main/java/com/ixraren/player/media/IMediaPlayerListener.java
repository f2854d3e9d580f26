/*
 * Defines a Binder callback interface for media player events, such as buffering, completion,
 * errors, info, readiness, seeks, timed text and video size. On the receiving side, Stub decodes
 * each incoming transaction code and its arguments and calls the matching method. asInterface
 * gives callers either that local object or a RemoteProxy, which writes the same parcel layout on
 * the sending side. Stub.onTransact and RemoteProxy must use the same codes, the same argument
 * order and the same descriptor, or calls reach the wrong method or are rejected.
 */
package com.ixraren.player.media;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public interface IMediaPlayerListener extends IInterface {
	void onBufferingUpdate(int i) throws RemoteException;

	void onCompletion() throws RemoteException;

	boolean onError(int i, int i1) throws RemoteException;

	boolean onInfo(int i, int i1) throws RemoteException;

	void onPrepared() throws RemoteException;

	void onSeekComplete() throws RemoteException;

	void onTimedText(TimedText timedtext) throws RemoteException;

	void onVideoSizeChanged(int i, int i1) throws RemoteException;

    public abstract static class Stub extends Binder implements IMediaPlayerListener {
        private static final String DESCRIPTOR = "com.ixraren.player.media.IMediaPlayerListener";

        /**
         * RemoteProxy sends these codes, so each value must stay identical on both sides. Changing
         * one sends that call to a different handler.
         */
        static final int TRANSACTION_onInfo           = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError          = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onPrepared       = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onCompletion     = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onSeekComplete   = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onBufferingUpdate= (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onVideoSizeChanged=(IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onTimedText      = (IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * Cast an IBinder object into an IMediaPlayerListener interface,
         * generating a proxy if needed.
         */
        public static IMediaPlayerListener asInterface(IBinder obj) {
            // A null binder gives a null listener instead of a proxy.
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub registered by attachInterface, so calls
            // skip parceling. Only a binder from another process gets wrapped in a RemoteProxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMediaPlayerListener) {
                return (IMediaPlayerListener) iin;
            }
            return new RemoteProxy(obj);
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets asInterface find it
            // locally.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            // Answers the descriptor query before any interface token is checked.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
            case TRANSACTION_onInfo:
                // Rejects the parcel unless it begins with the token that RemoteProxy writes with
                // writeInterfaceToken.
                data.enforceInterface(DESCRIPTOR);
                // Reads the two ints in the order the proxy writes them: what, then extra. The
                // boolean goes back as 1 or 0, and the proxy reads any nonzero value as true.
                boolean _result = onInfo(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case TRANSACTION_onError:
                data.enforceInterface(DESCRIPTOR);
                // Reuses the _result declared in the onInfo case, since all cases share the scope
                // of one switch.
                _result = onError(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case TRANSACTION_onPrepared:
                data.enforceInterface(DESCRIPTOR);
                onPrepared();
                reply.writeNoException();
                return true;
            case TRANSACTION_onCompletion:
                data.enforceInterface(DESCRIPTOR);
                onCompletion();
                reply.writeNoException();
                return true;
            case TRANSACTION_onSeekComplete:
                data.enforceInterface(DESCRIPTOR);
                onSeekComplete();
                reply.writeNoException();
                return true;
            case TRANSACTION_onBufferingUpdate:
                data.enforceInterface(DESCRIPTOR);
                onBufferingUpdate(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onVideoSizeChanged:
                data.enforceInterface(DESCRIPTOR);
                onVideoSizeChanged(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onTimedText:
                data.enforceInterface(DESCRIPTOR);
                TimedText _arg0 = null;
                // A leading int flags presence: 0 means a null TimedText, and anything else means
                // the parcelled object follows, as RemoteProxy.onTimedText writes it.
                if (0 != data.readInt()) {
                    _arg0 = TimedText.CREATOR.createFromParcel(data);
                }
                onTimedText(_arg0);
                reply.writeNoException();
                return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
