/*
 * Hands out remote media players. create takes a factory and a listener binder, builds an Android
 * MediaPlayer through a MediaPlayerFactory, and wraps it in RemoteMediaPlayer, a binder stub that
 * logs each IMediaPlayer call and forwards it to the wrapped player. When a listener is present,
 * the wrapper relays the player's event callbacks to it, logging and swallowing any failure. It
 * also ties the player's lifetime to the listener's binder, releasing the player when that binder
 * dies or cannot be linked. Both getInstance overloads look the service up in WallpaperContext
 * under the "player" key.
 */
package com.ixraren.wallpaperplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.IBinder;
import android.view.Surface;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.Factory;
import com.ixraren.base.util.parcel.ParcelData;
import com.ixraren.base.util.parcel.RemoteException;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.media.IMediaPlayer;
import com.ixraren.player.media.IMediaPlayerListener;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.player.media.RemoteMediaExtensions;
import com.ixraren.player.media.TrackInfo;

import com.ixraren.wallpaperplayer.media.MediaProgramPlayerPool;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WallpaperMediaPlayerManagerService
        extends WallpaperFactoryManagerService {

    private static final String TAG = "WallpaperMediaPlayerManagerService";

    /**
     * Passes a null context to WallpaperContext, unlike the overload below; both return the
     * manager registered as "player".
     */
    public static WallpaperMediaPlayerManagerService getInstance() {
        WallpaperContext w = WallpaperContext.getInstance(null);
        return w.getManager("player", WallpaperMediaPlayerManagerService.class);
    }

    public static WallpaperMediaPlayerManagerService getInstance(Context context) {
        WallpaperContext w = WallpaperContext.getInstance(context);
        return w.getManager("player", WallpaperMediaPlayerManagerService.class);
    }

    public WallpaperMediaPlayerManagerService(Context context) {
        super(context);
        // The player engines it hands out are registered with the player pool.
        MediaProgramPlayerPool.getInstance(context);
    }

    @Override
    protected IBinder create(Factory factory, IBinder listener) {
        // Only a MediaPlayerFactory can make a player. If there is none, or it yields no player,
        // null is returned and no remote wrapper is made.
        if (!(factory instanceof MediaPlayerFactory)) {
            return null;
        }
        // The extensions are fetched for this exact player instance, so extension calls made
        // through invoke act on the same player that the wrapper drives.
        MediaPlayer impl = ((MediaPlayerFactory) factory).create();
        // The listener binder is turned into an interface with the standard AIDL asInterface,
        // which gives null for a null binder; the wrapper then installs no callbacks and no death
        // link.
        return (impl == null) ? null : new RemoteMediaPlayer(
                mContext, impl, ((MediaPlayerFactory) factory).getExtensions(impl),
                IMediaPlayerListener.Stub.asInterface(listener)
        );
    }

    /**
     * Binder-side wrapper around one MediaPlayer. Every IMediaPlayer method logs at debug level,
     * then delegates to mImpl on the calling binder thread.
     */
    static class RemoteMediaPlayer extends IMediaPlayer.Stub implements Dumpable {

        private Context mContext;
        private MediaPlayer mImpl;
        private MediaExtensions mExts;
        /**
         * May be null. Every callback set up in setupListeners dereferences it, which is why they
         * are only installed when it is non-null.
         */
        IMediaPlayerListener mListener;
        /**
         * Non-null only while linked to the listener's binder; release checks it to decide whether
         * an unlink is still owed.
         */
        private IBinder.DeathRecipient mDeathRecipient;

        RemoteMediaPlayer(Context context, MediaPlayer impl, MediaExtensions exts,
                          IMediaPlayerListener listener) {
            mContext = context;
            mImpl = impl;
            mExts = exts;
            mListener = listener;
            if (mListener != null) {
                setupListeners();
                mDeathRecipient = new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Log.w(TAG, "binderDied " + mListener);
                        // Frees the player once the client that receives its events is gone, so
                        // the native player is not left running for a dead process.
                        release();
                    }
                };
                // A link failure means the listener's process is already dead, so the player is
                // released at once.
                try {
                    mListener.asBinder().linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    Log.w(TAG, "linkToDeath failed " + mListener);
                    // Cleared before release so that release does not try to unlink a recipient
                    // that was never linked.
                    mDeathRecipient = null;
                    release();
                }
            }
        }

        @Override
        public void setDataSource(String path, String[] keys, String[] values) {
            Log.d(TAG, "setDataSource(path: " + path + ", keys: " + Arrays.toString(keys)
                    + ", values: " + Arrays.toString(values) + ")");
            // headers stays null when keys is null, so the URI is set without headers. values
            // needs at least keys.length entries, since values[i] is read for each key; extra
            // values are ignored, and a repeated key keeps its last value.
            Map<String, String> headers = null;
            if (keys != null) {
                headers = new HashMap<>();
                for (int i = 0; i < keys.length; ++i) {
                    headers.put(keys[i], values[i]);
                }
            }
            try {
                mImpl.setDataSource(mContext, Uri.parse(path), headers);
            } catch (Exception e) {
                // Any failure from the platform call, such as an IOException or
                // IllegalStateException, leaves through RemoteException.wrap.
                throw RemoteException.wrap(e);
            }
        }

        @Override
        public void setDataSource2(AssetFileDescriptor afd) {
            Log.d(TAG, "setDataSource(fd: " + afd + ")");
            try {
                // Offset and length limit playback to one region of the file. For example, an
                // asset stored at offset 4096 with length 1000000 plays only those bytes.
                mImpl.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (Exception e) {
                throw RemoteException.wrap(e);
            } finally {
                // The descriptor is closed whether setDataSource succeeded or threw; a failure
                // while closing is ignored so it cannot hide the original exception.
                try {
                    afd.close();
                } catch (java.io.IOException e) {
                }
            }
        }

        @Override
        public void setSurface(Surface surface) {
            Log.d(TAG, "setSurface(surface: " + surface + ")");
            // Unlike the setDataSource methods, this and the control calls below wrap no
            // exceptions. An IllegalStateException from a call made in the wrong player state
            // propagates unchanged.
            mImpl.setSurface(surface);
        }

        @Override
        public void prepareAsync() {
            Log.d(TAG, "prepareAsync");
            mImpl.prepareAsync();
        }

        @Override
        public void start() {
            Log.d(TAG, "start");
            mImpl.start();
        }

        @Override
        public void pause() {
            Log.d(TAG, "pause");
            mImpl.pause();
        }

        @Override
        public void seekTo(int msec) {
            Log.d(TAG, "seekTo(msec: " + msec + ")");
            mImpl.seekTo(msec);
        }

        @Override
        public void stop() {
            Log.d(TAG, "stop");
            mImpl.stop();
        }

        @Override
        public void reset() {
            Log.d(TAG, "reset");
            mImpl.reset();
        }

        @Override
        public void release() {
            Log.d(TAG, "release");
            // The native player is released first; the death link is then removed only if one is
            // still held.
            mImpl.release();
            if (mDeathRecipient != null) {
                // Unlinked with flags 0, matching the flags used when linking in the constructor.
                mListener.asBinder().unlinkToDeath(mDeathRecipient, 0);
                mDeathRecipient = null;
            }
        }

        @Override
        public int getCurrentPosition() {
            Log.d(TAG, "getCurrentPosition");
            return mImpl.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            Log.d(TAG, "getDuration");
            return mImpl.getDuration();
        }

        @Override
        public int getVideoWidth() {
            Log.d(TAG, "getVideoWidth");
            return mImpl.getVideoWidth();
        }

        @Override
        public int getVideoHeight() {
            Log.d(TAG, "getVideoHeight");
            return mImpl.getVideoHeight();
        }

        @Override
        public int getAudioSessionId() {
            Log.d(TAG, "getAudioSessionId");
            return mImpl.getAudioSessionId();
        }

        @Override
        public TrackInfo[] getTrackInfo() {
            Log.d(TAG, "getTrackInfo");
            // Converts the platform track array into the project's TrackInfo type before returning
            // it across the interface.
            return TrackInfo.wrap(mImpl.getTrackInfo());
        }

        @Override
        public int getSelectedTrack(int trackType) {
            Log.d(TAG, "getSelectedTrack(trackType: " + trackType + ")");
            return mImpl.getSelectedTrack(trackType);
        }

        @Override
        public void selectTrack(int index) {
            Log.d(TAG, "selectTrack(index: " + index + ")");
            mImpl.selectTrack(index);
        }

        @Override
        public void deselectTrack(int index) {
            Log.d(TAG, "deselectTrack(index: " + index + ")");
            mImpl.deselectTrack(index);
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
            Log.d(TAG, "setVolume(leftVolume: " + leftVolume + ", rightVolume: " + rightVolume + ")");
            mImpl.setVolume(leftVolume, rightVolume);
        }

        @Override
        public void invoke(ParcelData request, ParcelData reply) {
            Log.d(TAG, "invoke");
            // Both parcels are unwrapped and passed, together with the player's extensions, to
            // RemoteMediaExtensions, which writes any result into reply.
            RemoteMediaExtensions.invokeOn(
                    mExts, ParcelData.unwrap(request), ParcelData.unwrap(reply));
        }

        /**
         * Installs one callback per MediaPlayer event. Each callback forwards the event to the
         * remote listener and logs any exception instead of letting it reach the player's event
         * thread.
         */
        private void setupListeners() {
            mImpl.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    try {
                        return mListener.onInfo(what, extra);
                    } catch (Exception e) {
                        Log.w(TAG, "onInfo", e);
                        // A failed delivery counts as unhandled, so the player treats the info
                        // event as ignored.
                        return false;
                    }
                }
            });
            mImpl.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        return mListener.onError(what, extra);
                    } catch (Exception e) {
                        Log.w(TAG, "onError", e);
                        // Returning false marks the error as unhandled. By MediaPlayer's
                        // documented contract, the completion callback then fires, so the listener
                        // may still get onCompletion.
                        return false;
                    }
                }
            });
            mImpl.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mListener.onPrepared();
                    } catch (Exception e) {
                        Log.w(TAG, "onPrepared", e);
                    }
                }
            });
            mImpl.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mListener.onCompletion();
                    } catch (Exception e) {
                        Log.w(TAG, "onCompletion", e);
                    }
                }
            });
            mImpl.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    try {
                        mListener.onSeekComplete();
                    } catch (Exception e) {
                        Log.w(TAG, "onSeekComplete", e);
                    }
                }
            });
            mImpl.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    try {
                        mListener.onBufferingUpdate(percent);
                    } catch (Exception e) {
                        Log.w(TAG, "onBufferingUpdate", e);
                    }
                }
            });
            mImpl.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    try {
                        mListener.onVideoSizeChanged(width, height);
                    } catch (Exception e) {
                        Log.w(TAG, "onVideoSizeChanged", e);
                    }
                }
            });
            mImpl.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
                @Override
                public void onTimedText(MediaPlayer mp, TimedText text) {
                    try {
                        // The platform TimedText is copied into the project's parcelable
                        // TimedText; a null text is passed on as null.
                        mListener.onTimedText((text == null) ? null : new com.ixraren.player.media.TimedText(text));
                    } catch (Exception e) {
                        Log.w(TAG, "onTimedText", e);
                    }
                }
            });
        }

        @Override
        protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
            // Adapts the descriptor-based dump entry point to the Dumpper-based one below.
            dump(new Dumpper(fd, writer, args));
        }

        @Override
        public void dump(Dumpper dmpr) {
            dmpr.dump("mContext", mContext);
            dmpr.dump("mImpl", mImpl);
            dmpr.dump("mExts", mExts);
            dmpr.dump("mListener", mListener);
            dmpr.dump("mDeathRecipient", mDeathRecipient);
        }
    }
}
