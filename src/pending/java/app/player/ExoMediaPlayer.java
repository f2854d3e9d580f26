/*
 * Adapts a player created by i_2.a with a DefaultTrackSelector to PlayerControls and turns its
 * callbacks into PlayerControls listener events. The constructor and reset register this object on
 * each new player as both u.a and n. setDataSource only stores the path; prepareAsync builds a
 * media source from it by inferred content type, optionally wraps it in y, gives it to the player
 * and reports prepared at once. A buffering flag pairs 701 and 702 updates. After release, the
 * controls that touch player find it null and do nothing or return 0 or false until reset creates
 * a new one.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dalsaria.player.hqplayer.HqPlayer;
import dalsaria.player.hqplayer.core.PlayerControls;
import dalsaria.player.hqplayer.event.BufferingUpdateListener;
import dalsaria.player.hqplayer.event.CompletionListener;
import dalsaria.player.hqplayer.event.ErrorListener;
import dalsaria.player.hqplayer.event.PreparedListener;
import dalsaria.player.hqplayer.event.RenderListener;
import media.player.c0;
import media.player.d0;
import media.player.i_2;
import d.f.a.a.n0.k0.l_2;
import d.f.a.a.n0.w;
import d.f.a.a.n0.y;
import d.f.a.a.p0.g_2;
import d.f.a.a.q0.m;
import d.f.a.a.q0.o;
import d.f.a.a.q0.q;
import d.f.a.a.r0.f0;
import media.player.s;
import d.f.a.a.s0.n;
import media.player.t;
import media.player.u;

public final class ExoMediaPlayer implements PlayerControls, n, u.a {
    public final Context context;

    public String dataSource;
    /**
     * Holds the PreparedListener set by addPreparedListener; prepareAsync fires it.
     */
    public PreparedListener completionListener;
    public BufferingUpdateListener bufferingListener;
    public ErrorListener errorListener;
    public RenderListener firstFrameListener;
    /**
     * Holds the CompletionListener set by addCompletionListener; playback state 4 fires it.
     */
    public CompletionListener preparedListener;
    public c0 player;

    /**
     * Last size reported by onVideoSizeChanged; both stay 0 until the first report.
     */
    public int videoWidth;
    public int videoHeight;

    public boolean buffering;

    // Init method.

    public ExoMediaPlayer(Context context) {
        this.context = context.getApplicationContext();

        this.player = i_2.a(context, new DefaultTrackSelector());
        // The casts choose which a overload receives this, once as u.a and once as n; reset
        // repeats the same pair on each new player.
        this.player.a((u.a) this);
        this.player.a((n) this);
    }

    // Method of Override

    @Override
    public void a(int width, int height) {
        d.f.a.a.s0.m.a(this, width, height);
    }


    @Override
    public void addCompletionListener(CompletionListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public long getDuration() {
        return player != null ? player.l() : 0;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        final int state = player.n();
        // only the buffering (2) and ready (3) states can be playing
        switch (state) {
            case 2:
            case 3:
                // Within those states m() decides, so any other state, such as 1 or 4, reports
                // false whatever m() would return.
                return player.m();
            default:
                return false;
        }
    }

    // Impl player event listener

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // None of the callbacks passed on to t.a is acted on here; each hands its arguments to the
        // matching static overload.
        t.a(this, isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(s playbackParameters) {
        t.a(this, playbackParameters);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (errorListener != null)
            errorListener.onError(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States 2, 3 and 4 are handled: 2 sends 701 and raises buffering, 3 sends 702 only if
        // buffering is raised, and 4 fires the completion listener; e.g. states 2, 3, 3 give 701
        // then a single 702.
        switch (playbackState) {
            case 2: {
                if (bufferingListener != null) {
                    // buffering start
                    bufferingListener.onBufferingUpdate(this, 701);
                    // The flag is raised only when a listener exists, so a listener added
                    // mid-buffer never gets a 702 without its 701.
                    buffering = true;
                }
                break;
            }
            case 4: {
                if (preparedListener != null)
                    preparedListener.onCompletion(this);
                break;
            }
            case 3: {
                if (buffering && bufferingListener != null) {
                    // buffering end
                    bufferingListener.onBufferingUpdate(this, 702);
                    buffering = false;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        t.a(this, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        if (firstFrameListener != null)
            firstFrameListener.onRenderedFirstFrame();
    }

    @Override
    public void onSeekProcessed() {
        t.a(this);
    }

    @Override
    public void onTimelineChanged(d0 timeline, @Nullable Object manifest, int reason) {
        t.a(this, timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, g_2 trackSelections) {
        t.a(this, trackGroups, trackSelections);
    }

    // Impl video listener

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // Rotation and pixel aspect ratio are ignored; only width and height are cached for
        // getVideoWidth and getVideoHeight.
        this.videoWidth = width;
        this.videoHeight = height;
    }

    // Impl PlayerControls

    @Override
    public void pause() {
        if (player != null) {
            // pause passes false to b and start passes true, the same call prepareAsync makes
            // after setting the source.
            player.b(false);
        }
    }

    @Override
    public void prepareAsync() {
        // One m instance is shared by o and by q, which also receives a user-agent string from
        // f0.a built from the context and a fixed label.
        m bandwidthMeter = new m();
        String userAgent = f0.a(context, "ExoPlayerDemo");
        o dataSourceFactory = new o(
                context,
                bandwidthMeter,
                new q(userAgent, bandwidthMeter)
        );

        // setDataSource must have run first, since the stored path is parsed here.
        Uri uri = Uri.parse(dataSource);

        d.f.a.a.n0.m source;
        // content type inferred from the URI
        int type = f0.a(uri);
        // Only types 2 and 3 yield a source; 0, 1 and any other value throw IllegalStateException
        // naming it, e.g. "Unsupported type: 1", before the player is touched.
        switch (type) {
            case 0: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
            case 3: {
                source = new w.b_2(dataSourceFactory).a(uri);
                break;
            }
            case 2: {
                source = new l_2.b_2(dataSourceFactory).a(uri);
                break;
            }
            case 1: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        final int loop = HqPlayer.getInstance().getDecodeMode();
        // A decode mode above 1 wraps the source in y with that mode as second argument, e.g. mode
        // 3 gives new y(source, 3); 0 or 1 leave it unwrapped.
        if (loop > 1) {
            source = new y(source, loop);
        }

        if (player != null) {
            player.a(source);
            player.b(true);
        }

        // The prepared listener fires as soon as the source is handed over, without waiting for a
        // state callback, and even when player is null.
        if (completionListener != null)
            completionListener.onPrepared(this);
    }

    @Override
    public void release() {
        // release calls j, removes this through b, calls o and clears the field, so later calls
        // skip the player until reset.
        if (player != null) {
            player.j();
            player.b(this);
            player.o();
            player = null;
        }
    }

    @Override
    public void reset() {
        // reset always ends with a new registered player, even after release, but leaves buffering
        // and the cached video size as they were.
        if (player != null) {
            player.o();
            player.b(this);
        }
        player = i_2.a(context, new DefaultTrackSelector());
        player.a((u.a) this);
        player.a((n) this);
    }

    @Override
    public void seekTo(long position) {
        if (player != null)
            player.a(position);
    }

    @Override
    public void setDataSource(String path) {
        // Only stores the path; nothing is loaded until prepareAsync.
        this.dataSource = path;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.j();
            player.a(surface);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.b(true);
        }
    }

    @Override
    public void stop() {
        if (player != null)
            player.i();
    }

    @Override
    public void addPreparedListener(PreparedListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void addBufferingUpdateListener(BufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void addErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void addRenderListener(RenderListener listener) {
        this.firstFrameListener = listener;
    }
}
