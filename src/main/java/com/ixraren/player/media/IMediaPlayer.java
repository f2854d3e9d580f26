package com.ixraren.player.media;

import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import com.ixraren.base.util.parcel.ParcelData;

/**
 * A MediaPlayer living in the player service, driven from a client process (binder interface; no
 * .aidl exists). Arguments and results travel as parcel values.
 */
public interface IMediaPlayer extends IInterface {
    void setDataSource(String path, String[] keys, String[] values) throws RemoteException;

    void setDataSource2(AssetFileDescriptor afd) throws RemoteException;

    void setSurface(Surface surface) throws RemoteException;

    void prepareAsync() throws RemoteException;

    void start() throws RemoteException;

    void pause() throws RemoteException;

    void seekTo(int msec) throws RemoteException;

    void stop() throws RemoteException;

    void reset() throws RemoteException;

    void release() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    int getVideoWidth() throws RemoteException;

    int getVideoHeight() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    TrackInfo[] getTrackInfo() throws RemoteException;

    int getSelectedTrack(int trackType) throws RemoteException;

    void selectTrack(int index) throws RemoteException;

    void deselectTrack(int index) throws RemoteException;

    void setVolume(float leftVolume, float rightVolume) throws RemoteException;

    void invoke(ParcelData request, ParcelData reply) throws RemoteException;

    /** Server side: decodes each call and encodes its reply. */
    abstract class Stub extends Binder implements IMediaPlayer {
        static final String DESCRIPTOR = "com.ixraren.player.media.IMediaPlayer";
        static final int T_setDataSource = IBinder.FIRST_CALL_TRANSACTION, T_setDataSource2 = T_setDataSource + 1,
                T_setSurface = T_setDataSource + 2, T_prepareAsync = T_setDataSource + 3, T_start = T_setDataSource + 4,
                T_pause = T_setDataSource + 5, T_seekTo = T_setDataSource + 6, T_stop = T_setDataSource + 7,
                T_reset = T_setDataSource + 8, T_release = T_setDataSource + 9,
                T_getCurrentPosition = T_setDataSource + 10, T_getDuration = T_setDataSource + 11,
                T_getVideoWidth = T_setDataSource + 12, T_getVideoHeight = T_setDataSource + 13,
                T_getAudioSessionId = T_setDataSource + 14, T_getTrackInfo = T_setDataSource + 15,
                T_getSelectedTrack = T_setDataSource + 16, T_selectTrack = T_setDataSource + 17,
                T_deselectTrack = T_setDataSource + 18, T_setVolume = T_setDataSource + 19,
                T_invoke = T_setDataSource + 20;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaPlayer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMediaPlayer ? (IMediaPlayer) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < T_setDataSource || code > T_invoke) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader cl = getClass().getClassLoader();
            Object result = null;
            switch (code) {
                case T_setDataSource: setDataSource(data.readString(), data.createStringArray(), data.createStringArray()); break;
                case T_setDataSource2: setDataSource2((AssetFileDescriptor) data.readValue(cl)); break;
                case T_setSurface: setSurface((Surface) data.readValue(cl)); break;
                case T_prepareAsync: prepareAsync(); break;
                case T_start: start(); break;
                case T_pause: pause(); break;
                case T_seekTo: seekTo(data.readInt()); break;
                case T_stop: stop(); break;
                case T_reset: reset(); break;
                case T_release: release(); break;
                case T_getCurrentPosition: result = getCurrentPosition(); break;
                case T_getDuration: result = getDuration(); break;
                case T_getVideoWidth: result = getVideoWidth(); break;
                case T_getVideoHeight: result = getVideoHeight(); break;
                case T_getAudioSessionId: result = getAudioSessionId(); break;
                case T_getTrackInfo: result = getTrackInfo(); break;
                case T_getSelectedTrack: result = getSelectedTrack(data.readInt()); break;
                case T_selectTrack: selectTrack(data.readInt()); break;
                case T_deselectTrack: deselectTrack(data.readInt()); break;
                case T_setVolume: setVolume(data.readFloat(), data.readFloat()); break;
                default: {
                    ParcelData request = (ParcelData) data.readValue(cl);
                    ParcelData answer = (ParcelData) data.readValue(cl);
                    invoke(request, answer);
                    result = answer;
                    break;
                }
            }
            reply.writeNoException();
            if (result instanceof TrackInfo[]) {
                reply.writeTypedArray((TrackInfo[]) result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else if (result != null) {
                reply.writeValue(result);
            }
            return true;
        }

        /** Client side of a remote player. */
        static class Proxy implements IMediaPlayer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Writes args as parcel values, calls, and returns the reply for the result. */
            private Parcel call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof String[] || arg == null && code == T_setDataSource) {
                            data.writeStringArray((String[]) arg);
                        } else if (arg instanceof String) {
                            data.writeString((String) arg);
                        } else if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else if (arg instanceof Float) {
                            data.writeFloat((Float) arg);
                        } else {
                            data.writeValue(arg);
                        }
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private void run(int code, Object... args) throws RemoteException {
                call(code, args).recycle();
            }

            private int integer(int code, Object... args) throws RemoteException {
                Parcel reply = call(code, args);
                try {
                    return (Integer) reply.readValue(null);
                } finally {
                    reply.recycle();
                }
            }

            @Override public void setDataSource(String path, String[] keys, String[] values) throws RemoteException { run(T_setDataSource, path, keys, values); }
            @Override public void setDataSource2(AssetFileDescriptor afd) throws RemoteException { run(T_setDataSource2, afd); }
            @Override public void setSurface(Surface surface) throws RemoteException { run(T_setSurface, surface); }
            @Override public void prepareAsync() throws RemoteException { run(T_prepareAsync); }
            @Override public void start() throws RemoteException { run(T_start); }
            @Override public void pause() throws RemoteException { run(T_pause); }
            @Override public void seekTo(int msec) throws RemoteException { run(T_seekTo, msec); }
            @Override public void stop() throws RemoteException { run(T_stop); }
            @Override public void reset() throws RemoteException { run(T_reset); }
            @Override public void release() throws RemoteException { run(T_release); }
            @Override public int getCurrentPosition() throws RemoteException { return integer(T_getCurrentPosition); }
            @Override public int getDuration() throws RemoteException { return integer(T_getDuration); }
            @Override public int getVideoWidth() throws RemoteException { return integer(T_getVideoWidth); }
            @Override public int getVideoHeight() throws RemoteException { return integer(T_getVideoHeight); }
            @Override public int getAudioSessionId() throws RemoteException { return integer(T_getAudioSessionId); }
            @Override public int getSelectedTrack(int trackType) throws RemoteException { return integer(T_getSelectedTrack, trackType); }
            @Override public void selectTrack(int index) throws RemoteException { run(T_selectTrack, index); }
            @Override public void deselectTrack(int index) throws RemoteException { run(T_deselectTrack, index); }
            @Override public void setVolume(float left, float right) throws RemoteException { run(T_setVolume, left, right); }

            @Override
            public TrackInfo[] getTrackInfo() throws RemoteException {
                Parcel reply = call(T_getTrackInfo);
                try {
                    return reply.createTypedArray(TrackInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void invoke(ParcelData request, ParcelData answer) throws RemoteException {
                Parcel reply = call(T_invoke, request, answer);
                try {
                    ParcelData result = (ParcelData) reply.readValue(ParcelData.class.getClassLoader());
                    ParcelData.unwrap(answer).appendFrom(ParcelData.unwrap(result), 0, ParcelData.unwrap(result).dataSize());
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
