/*
 * Fans out player callbacks from the SDK to each registered PlayerListener in registration order.
 * Ad start and end, completion, error, pause, resume, start and stop are forwarded. Preparing,
 * prepared, stopping, sleep, wake, and ad pause and resume reach no listener. Listeners must not
 * be added or removed while a dispatch loop runs, since the for-each over the ArrayList would
 * throw ConcurrentModificationException.
 */
package app.player.listener;

import androidx.annotation.RestrictTo;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.ISdkError;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ListenerDispatcher implements IMediaPlayer.OnStateChangedListener {

    /**
     * Duplicates are kept, so a listener added twice is called twice, and each remove drops only
     * one occurrence.
     */
    public final List<PlayerListener> listeners = new ArrayList<>();

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }


    @Override
    public void onAdEnd(final IMediaPlayer iMediaPlayer, final IMedia iMedia, int ad_type) {
        String message = "onAdEnd:" + iMedia;
        // The ad type is passed through unchanged to every listener.
        for (PlayerListener listener : listeners) {
            listener.onAdEnd(iMediaPlayer, iMedia, ad_type);
        }
    }

    @Override
    public void onAdStarted(final IMediaPlayer iMediaPlayer, final IMedia iMedia, int ad_type) {
        String message = "onAdStarted:" + iMedia;
        for (PlayerListener listener : listeners) {
            listener.onAdStarted(iMediaPlayer, iMedia, ad_type);
        }
    }

    @Override
    public void onAdPaused(IMediaPlayer iMediaPlayer, IMedia iMedia) {

    }

    @Override
    public void onAdResumed(IMediaPlayer iMediaPlayer, IMedia iMedia) {

    }

    @Override
    public void onCompleted(final IMediaPlayer iMediaPlayer, final IMedia iMedia, IMedia iNextMedia) {
        for (final PlayerListener listener : listeners) {
            listener.onCompleted(iMediaPlayer, iMedia, iNextMedia);
        }
        String message = "onCompleted:" + iMedia;
    }

    /**
     * Always returns false once every listener has been notified; the listeners return nothing
     * that could change it.
     */
    @Override
    public boolean onError(final IMediaPlayer iMediaPlayer, final IMedia iMedia, final ISdkError iSdkError) {
        String message = "iSdkError:" + iSdkError;

        for (final PlayerListener listener : listeners) {
            listener.onError(iMediaPlayer, iMedia, iSdkError);
        }

        return false;
    }

    @Override
    public void onPaused(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        for (final PlayerListener listener : listeners) {
            listener.onPaused(iMediaPlayer, iMedia);
        }
        String message = "onPaused:" + iMedia;
    }

    @Override
    public void onPrepared(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        String message = "onPrepared:" + iMedia;
    }

    @Override
    public void onPreparing(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        String message = "onPreparing:" + iMedia;
    }

    @Override
    public void onResumed(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        for (final PlayerListener listener : listeners) {
            listener.onResumed(iMediaPlayer, iMedia);
        }
        String message = "onResumed:" + iMedia;
    }

    @Override
    public void onSleeped(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        String message = "onSleeped:" + iMedia;
    }

    @Override
    public void onStarted(final IMediaPlayer iMediaPlayer, final IMedia iMedia, boolean bFirstStart) {
        for (final PlayerListener listener : listeners) {
            listener.onStarted(iMediaPlayer, iMedia, bFirstStart);
        }
        String message = "onStarted:" + iMedia;
    }

    @Override
    public void onStopped(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        for (final PlayerListener listener : listeners) {
            listener.onStopped(iMediaPlayer, iMedia);
        }
        String message = "onStopped:" + iMedia;
    }

    @Override
    public void onStopping(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        String message = "onStopping:" + iMedia;
    }

    @Override
    public void onWakeuped(final IMediaPlayer iMediaPlayer, final IMedia iMedia) {
        String message = "onWakeuped:" + iMedia;
    }
}
