/*
 * Plays a live audio channel. StartPlay reports a start, stops any current playback and asks
 * PlayUrlFetcher for the channel's stream URL, then hands that URL to an AudioEngine. Engine
 * callbacks are forwarded to the caller's listener together with stats reports. A generation
 * counter, bumped by every stop(), lets a late URL reply from an older request be dropped. The
 * last URL is kept so play() can restart after a stop, and reset() clears it.
 */
package com.lanvezo.app.media;

import android.content.Context;

import com.lanvezo.app.audio.AudioEngine;
import com.lanvezo.app.audio.AudioEngineListener;
import com.lanvezo.app.login.PlayUrlFetcher;
import com.lanvezo.app.login.callback.PlayUrlCallback;
import com.lanvezo.app.stats.StatsReporter;
import com.lanvezo.app.tracking.PlayStatsTracker;

/**
 * Usage:
 *      audio_player = new BestvLiveAudioPlayer(context, listener);
 */

public class BestvLiveAudioPlayer {

    public Context context = null;
    public BestvLiveAudioPlayerListener listener = null;
    public AudioEngine audioEngine = null;
    public String url = "";
    /**
     * Compared inside fetch callbacks against the value captured when the request was made.
     */
    private int fetchGeneration = 0;

    public BestvLiveAudioPlayer(Context context, BestvLiveAudioPlayerListener listener) {
        this.context = context;
        this.listener = listener;

        this.audioEngine = new AudioEngine(context, new AudioEngineListener() {
            @Override
            public void onPrepared() {
                BestvLiveAudioPlayer.this.listener.onPrepared();
                StatsReporter.reportPrepared(259200000L, 0L);
                PlayStatsTracker.trackPrepared(259200L);
            }

            @Override
            public void onError(int errorCode) {
                // Engine failures reach the listener with 2002 first and the engine's own code
                // second, while URL lookup failures use 2001 and zero.
                BestvLiveAudioPlayer.this.listener.onError(2002, errorCode);
            }

            @Override
            public void onCompletion() {
                BestvLiveAudioPlayer.this.listener.onCompletion();
                StatsReporter.reportStop();
                PlayStatsTracker.trackStop();
            }
        });
    }

    public void StartPlay(String channelCode) {

        String streamId = String.format("BestvPlayerSDK_live_%s", channelCode);
        StatsReporter.reportStart(streamId);
        PlayStatsTracker.trackStart();

        // stop() runs before the generation is captured, so any fetch still pending from an
        // earlier StartPlay is ignored. Example: counter 3, stop makes it 4 and 4 is captured; a
        // later stop makes it 5, so this reply returns early.
        stop();
        final int generation = this.fetchGeneration;
        PlayUrlFetcher.getInstance().fetch(channelCode, new PlayUrlCallback() {
            @Override
            public void onSuccess(String requestId, String playUrl) {
                if (generation != fetchGeneration) {
                    return;
                }
                url = playUrl;
                audioEngine.play(url);
                StatsReporter.reportPlayUrl(url);
                PlayStatsTracker.trackUrl(url);
            }

            @Override
            public void onError(String requestId, int errorCode, String msg) {
                // The fetcher's own error code and message are not passed on; the listener always
                // gets 2001 and 0 here.
                listener.onError(2001, 0);
            }
        });
    }

    public long getCurrentPosition() {
        return this.audioEngine.getPosition();
    }

    public boolean isPlayerPaused() {
        return this.audioEngine.isPaused();
    }

    public boolean isPlayerPrepared() {
        return this.audioEngine.isPrepared();
    }

    public boolean isPlayerStop() {
        return !this.audioEngine.isPlaying();
    }

    public void pause() {
        StatsReporter.reportPause();
        PlayStatsTracker.trackPause();

        // Pause is only requested while the engine is playing and not already paused; the stats
        // are reported either way.
        if (this.audioEngine.isPlaying() && !this.audioEngine.isPaused()) {
            this.audioEngine.pause();
        }
    }

    public void play() {
        StatsReporter.reportPlay();
        PlayStatsTracker.trackPlay();

        if (this.audioEngine.isPlaying()) {
            if (this.audioEngine.isPaused()) {
                this.audioEngine.resume();
            }
        } else {
            // With no URL fetched yet, or after reset(), play() only reports stats and starts
            // nothing.
            if (this.url.length() > 0) {
                this.audioEngine.play(this.url);
            }
        }
    }

    public void reset() {
        stop();
        this.url = "";
    }

    public void stop() {
        // Bumping the counter makes any URL fetch still in flight discard its result.
        this.fetchGeneration++;
        StatsReporter.reportStop();
        PlayStatsTracker.trackStop();

        if (this.audioEngine.isPlaying()) {
            this.audioEngine.stop();
        }
    }
}
