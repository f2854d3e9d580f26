/*
 * Presents a MediaPlayer whose playback runs behind an IMediaPlayer binder interface. Each call is
 * forwarded to mImpl, and control calls such as start, pause, stop, reset, release and setSurface
 * update the base class first. Events come back through the shared ListenerDispatcher, whose
 * listener fields the setOn...Listener methods fill. A death recipient linked in the constructor
 * turns loss of the remote side into an onError callback and clears mImpl, and release unlinks it.
 * Factory builds these players by name through RemoteMediaPlayerManager while taking caps, probing
 * and extensions from a local factory, and Extensions routes extension requests through invoke.
 */
package com.ixraren.player.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.RemoteFactoryConfig;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.util.parcel.ParcelData;
import com.ixraren.base.util.parcel.RemoteException;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class RemoteMediaPlayer extends MediaPlayer {
    private static final String TAG = "RemoteMediaPlayer";

    /**
     * Binder proxy that every call goes through. binderDied sets it to null, and
     * Extensions.getMediaPlayer checks for that.
     */
    IMediaPlayer mImpl;
    /**
     * Linked to mImpl's binder in the constructor. It is null once binderDied or release has dealt
     * with it.
     */
    IBinder.DeathRecipient mDeathRecipient;
    ListenerDispatcher mListener;

    public RemoteMediaPlayer(IMediaPlayer impl, ListenerDispatcher listener) {
        mImpl = impl;
        mListener = listener;
        // Points the dispatcher back at this player, so listener callbacks report it as their
        // source.
        mListener.player = this;

        mDeathRecipient = new IBinder.DeathRecipient() {

            @Override
            public void binderDied() {
                Log.w(TAG, "binderDied " + impl);
                // Report the remote side's death as a server-died error
                mListener.onError(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 82);
                // With both fields cleared, a later release() only logs its failed remote call and
                // skips unlinkToDeath.
                mImpl = null;
                mDeathRecipient = null;
                // Releases only the base-class state. No remote release is attempted from here.
                RemoteMediaPlayer.super.release();
            }
            
        };

        try {
            // Any exception from linking is swallowed and the player is still constructed. In that
            // case binderDied is never called for it.
            impl.asBinder().linkToDeath(mDeathRecipient, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        // Flattens headers into two parallel arrays for the binder call, with keys[i] paired with
        // values[i] in the map's iteration order. For example, {A=1, B=2} gives keys [A, B] and
        // values [1, 2]. Null headers send both arrays as null.
        String[] keys = null, values = null;

        if (headers != null) {
            keys = new String[headers.size()];
            values = new String[headers.size()];
            int i = 0;

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i++;
            }
        }

        try {
            mImpl.setDataSource(uri.toString(), keys, values);
        } catch (Exception e) {
            // The listed types match the exceptions the platform setDataSource(Context, Uri, Map)
            // declares, so callers see the same kinds of failure.
            RemoteException.rethrow(e, IOException.class, IllegalArgumentException.class, SecurityException.class,
                    IllegalStateException.class);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            // The descriptor is duplicated so the caller's fd stays open. Try-with-resources
            // closes the AssetFileDescriptor and its duplicate once setDataSource2 has sent it
            // across the binder.
            try (AssetFileDescriptor afd = new AssetFileDescriptor(ParcelFileDescriptor.dup(fd), offset, length)) {
                mImpl.setDataSource2(afd);
            }
        } catch (Exception e) {
            RemoteException.rethrow(e, IOException.class, IllegalArgumentException.class, IllegalStateException.class);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The base class keeps the holder. The remote side gets only its Surface, or null to
        // detach.
        super.setDisplay(sh);

        try {
            mImpl.setSurface(sh == null ? null : sh.getSurface());
        } catch (Exception e) {
            // Display and surface failures are logged, not thrown, unlike the playback control
            // calls.
            Log.w(TAG, "setDisplay", RemoteException.unwrap(e));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        super.setSurface(surface);

        try {
            mImpl.setSurface(surface);
        } catch (Exception e) {
            Log.w(TAG, "setSurface", RemoteException.unwrap(e));
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void prepareAsync() {
        try {
            // Returns without waiting. Readiness is reported later through the dispatcher's
            // onPrepared callback.
            mImpl.prepareAsync();
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void start() {
        // Base state is updated before the remote call, so it has already changed if the remote
        // call then throws. pause and stop follow the same order.
        super.start();

        try {
            mImpl.start();
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void pause() {
        super.pause();

        try {
            mImpl.pause();
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void seekTo(int msec) {
        try {
            // No base-class call here, unlike start, pause and stop. The seek goes only to the
            // remote player, and its end comes back through onSeekComplete.
            mImpl.seekTo(msec);
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void stop() {
        super.stop();

        try {
            mImpl.stop();
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void reset() {
        // reset and release log remote failures instead of rethrowing, so the base-class teardown
        // above always takes effect.
        super.reset();

        try {
            mImpl.reset();
        } catch (Exception e) {
            Log.w(TAG, "reset", RemoteException.unwrap(e));
        }
    }

    @Override
    public void release() {
        super.release();

        try {
            mImpl.release();
        } catch (Exception e) {
            Log.w(TAG, "release", RemoteException.unwrap(e));
        }

        // Both fields are read into locals and checked, since binderDied may already have cleared
        // them.
        IMediaPlayer impl = mImpl;
        IBinder.DeathRecipient recipient = mDeathRecipient;
        if (recipient != null && impl != null) {
            impl.asBinder().unlinkToDeath(recipient, 0);
            // Cleared so that a repeated release does not unlink again.
            mDeathRecipient = null;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Stays -1 when the remote call fails, and the failure is logged, not thrown. getDuration,
        // getVideoWidth and getVideoHeight use the same -1 fallback.
        int currentPosition = -1;

        try {
            currentPosition = mImpl.getCurrentPosition();
        } catch (Exception e) {
            Log.w(TAG, "getCurrentPosition", RemoteException.unwrap(e));
        }

        return currentPosition;
    }

    @Override
    public int getDuration() {
        int duration = -1;

        try {
            duration = mImpl.getDuration();
        } catch (Exception e) {
            Log.w(TAG, "getDuration", RemoteException.unwrap(e));
        }

        return duration;
    }

    @Override
    public int getVideoWidth() {
        int width = -1;

        try {
            width = mImpl.getVideoWidth();
        } catch (Exception e) {
            Log.w(TAG, "getVideoWidth", RemoteException.unwrap(e));
        }

        return width;
    }

    @Override
    public int getVideoHeight() {
        int height = -1;

        try {
            height = mImpl.getVideoHeight();
        } catch (Exception e) {
            Log.w(TAG, "getVideoHeight", RemoteException.unwrap(e));
        }

        return height;
    }

    @Override
    public int getAudioSessionId() {
        int audioSessionId = -1;

        try {
            audioSessionId = mImpl.getAudioSessionId();
        } catch (Exception e) {
            // Unlike the getters above, a failure here goes to RemoteException.rethrow with
            // IllegalStateException allowed, instead of only being logged.
            RemoteException.rethrow(e, IllegalStateException.class);
        }

        return audioSessionId;
    }

    @Override
    public TrackInfo[] getTrackInfo() {
        TrackInfo[] trackInfos = null;

        try {
            // The remote side returns wrapper TrackInfo objects, and unwrap maps them element by
            // element to the platform type; a null array stays null. Only
            // android.os.RemoteException is caught here, so other exceptions reach the caller
            // unchanged. selectTrack, deselectTrack, setVolume and invoke catch the same way.
            trackInfos = com.ixraren.player.media.TrackInfo.unwrap(mImpl.getTrackInfo());
        } catch (android.os.RemoteException e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }

        return trackInfos;
    }

    @Override
    public int getSelectedTrack(int trackType) {
        int selectedTrack = -1;

        try {
            selectedTrack = mImpl.getSelectedTrack(trackType);
        } catch (Exception e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }

        return selectedTrack;
    }

    @Override
    public void selectTrack(int index) {
        try {
            mImpl.selectTrack(index);
        } catch (android.os.RemoteException e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void deselectTrack(int index) {
        try {
            mImpl.deselectTrack(index);
        } catch (android.os.RemoteException e) {
            RemoteException.rethrow(e, IllegalStateException.class);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            mImpl.setVolume(leftVolume, rightVolume);
        } catch (android.os.RemoteException e) {
            // Volume failures are logged only.
            Log.w(TAG, "setVolume", RemoteException.unwrap(e));
        }
    }

    @Override
    public void invoke(Parcel request, Parcel reply) {
        try {
            // ParcelData wraps both parcels so they can cross the binder, and the remote side
            // fills reply. NoSuchMethodException is among the types allowed out, and
            // Extensions.invoke passes that type on as well.
            mImpl.invoke(ParcelData.wrap(request), ParcelData.wrap(reply));
        } catch (android.os.RemoteException e) {
            RemoteException.rethrow(e, IllegalStateException.class, NoSuchMethodException.class);
        }
    }

    @Override
    public void setOnInfoListener(android.media.MediaPlayer.OnInfoListener listener) {
        // Each setter only stores the listener into the dispatcher. Setting null drops that event
        // from then on.
        mListener.onInfoListener = listener;
    }

    @Override
    public void setOnErrorListener(android.media.MediaPlayer.OnErrorListener listener) {
        mListener.onErrorListener = listener;
    }

    @Override
    public void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener listener) {
        mListener.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener listener) {
        mListener.onCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(android.media.MediaPlayer.OnSeekCompleteListener listener) {
        mListener.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener listener) {
        mListener.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(android.media.MediaPlayer.OnVideoSizeChangedListener listener) {
        mListener.onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnTimedTextListener(android.media.MediaPlayer.OnTimedTextListener listener) {
        mListener.onTimedTextListener = listener;
    }

    @Override
    public void dump(Dumpper d) {
        super.dump(d);
        d.dump("mImpl", mImpl);
        d.dump("mListener", mListener);
    }

    /**
     * Capabilities, probing, display name, configuration and extensions come from the local mImpl
     * factory. create instead asks RemoteMediaPlayerManager to build the player named mName on the
     * remote side.
     */
    public static class Factory extends MediaPlayerFactory implements Dumpable {

        private RemoteMediaPlayerManager mManager;
        private String mName;
        /**
         * Local factory of the same player type, used for everything except creating the player.
         */
        private MediaPlayerFactory mImpl;
        /**
         * Built on the first getConfigSet call, then cached.
         */
        private PropertySet mConfig;

        public Factory(Context context, String name, MediaPlayerFactory impl) {
            mManager = RemoteMediaPlayerManager.getInstance(context);
            mName = name;
            mImpl = impl;
        }

        @Override
        public String[] getStaticCaps() {
            return mImpl.getStaticCaps();
        }

        @Override
        public int probe(String uri, Map<String, String> headers) {
            return mImpl.probe(uri, headers);
        }

        @Override
        public MediaPlayer create() {
            MediaPlayer player = null;
            // The dispatcher goes to the manager first so the remote player can call back into it.
            // Its player field is set only once RemoteMediaPlayer is constructed.
            ListenerDispatcher listener = new ListenerDispatcher();
            IMediaPlayer impl = mManager.create(mName, listener);

            // create returns null when the manager returns no remote player.
            if (impl != null) {
                player = new RemoteMediaPlayer(impl, listener);
            }

            return player;
        }

        @Override
        public MediaExtensions getExtensions(android.media.MediaPlayer player) {
            // Casts player to RemoteMediaPlayer, so any other player type throws
            // ClassCastException. The local factory supplies the extensions that handle
            // translation and joint.
            return new Extensions((RemoteMediaPlayer) player, mImpl.getExtensions(player));
        }

        @Override
        public String getDisplayName() {
            // The local factory's name followed by a fixed bracketed suffix.
            return mImpl.getDisplayName() + "[远程]";
        }

        @Override
        public PropertySet getConfigSet() {
            if (mConfig == null) {
                // RemoteFactoryConfig builds the set from the manager, name and local factory.
                // Later calls reuse the cached result.
                mConfig = RemoteFactoryConfig.wrap(mManager, mName, mImpl);
            }

            return mConfig;
        }

        @Override
        public void dump(Dumpper d) {
            super.dump(d);
            d.dump("mName", mName);
            d.dump("mImpl", mImpl);
            d.dump("mConfig", mConfig);
        }
    }

    /**
     * Extension support for a RemoteMediaPlayer. Requests go through the player's invoke to the
     * remote side, while translateError, translateInfo and joint go to the local extensions.
     */
    public static class Extensions extends RemoteMediaExtensions {

        private RemoteMediaPlayer mPlayer;
        private MediaExtensions mImpl;

        public Extensions(RemoteMediaPlayer player, MediaExtensions impl) {
            super(player);
            mPlayer = player;
            mImpl = impl;
        }

        /**
         * Writes nothing, so requests sent through invoke carry no interface token.
         */
        @Override
        protected void writeInterfaceToken(Parcel reply) {
        }

        @Override
        protected void invoke(Parcel request, Parcel reply) {
            try {
                mPlayer.invoke(request, reply);
            } catch (Exception e) {
                // Only NoSuchMethodException is listed for the caller here.
                RemoteException.rethrow(e, NoSuchMethodException.class);
            }
        }

        @Override
        public android.media.MediaPlayer getMediaPlayer() {
            // Null once binderDied has cleared the remote proxy. release does not clear it, so a
            // released player is still returned.
            return mPlayer.mImpl == null ? null : mPlayer;
        }

        @Override
        public String translateError(int[] error) {
            return mImpl.translateError(error);
        }

        @Override
        public void translateInfo(int[] info) {
            mImpl.translateInfo(info);
        }

        @Override
        public PlayInfo joint(PlayPackage pp, PlayInfo play, PlayInfo next) {
            // Handled entirely by the local extensions, without a remote call.
            return mImpl.joint(pp, play, next);
        }

    }

}
