/*
 * Runs one MediaPlayer-based playback as a hierarchical state machine on its own handler thread.
 * The public methods and every MediaPlayer callback only post messages. A play request is queued
 * in mPlayList and started from IdleState, unless a newer request is already queued behind it. It
 * then moves through InitializingState (program details), InitializedState (data source and
 * display binding) and PreparingState to PreparedState, which starts, pauses or stops the player
 * according to the package state. Callbacks carry their MediaPlayer in msg.obj, so states can drop
 * those from a player that is no longer current. One MediaPlayer per factory is cached and either
 * reset for reuse or released when a program ends.
 */
package com.ixraren.wallpaperplayer.media;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;

import com.android.internal.util.State;
import com.android.internal.util.StateMachine;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.debug.PrefixPrintWriter;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.util.thread.Threads;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayInfo.TrackInfo;
import com.ixraren.player.core.PlayInfo.TrackInfo.Type;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus.PackageState;
import com.ixraren.player.core.PlayStatus.ProgramState;
import com.ixraren.player.core.PlayStatus.ProgramStatus;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.wallpaperplayer.media.MediaProgramPlayerPool.Display;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every MediaPlayer listener here only posts a message, so player state is changed on the state
 * machine thread. The exceptions are onTimedText, which draws directly under the object lock, and
 * the public getters, which read under the lock.
 */
public class MediaProgramPlayer extends StateMachine implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, Dumpable {

    /**
     * Command messages sent by the public methods and internal checks; their codes are below
     * MSG_ON_PREPARED, so the per-player filter in the states never applies to them.
     */
    public static final int MSG_CMD_PLAY = 1;
    public static final int MSG_CMD_STOP = 2;
    public static final int MSG_CMD_PAUSE = 3;
    public static final int MSG_CMD_RESUME = 4;
    public static final int MSG_CMD_SEEK = 5;
    public static final int MSG_CMD_CONFIG = 6;
    public static final int MSG_UPDATE_SURFACE = 7;
    public static final int MSG_PROGRAM_UPDATED = 8;
    public static final int MSG_CHECK_READY = 9;

    /**
     * Codes from 16 up are treated by the states as carrying the MediaPlayer that sent them in
     * obj, and are compared with mMediaPlayer to drop stale ones. MSG_ON_TIMER and MSG_ON_TIMEOUT
     * are sent with mMediaPlayer for the same reason.
     */
    public static final int MSG_ON_PREPARED = 16;
    public static final int MSG_ON_TIMED_TEXT = 17;
    public static final int MSG_ON_VIDEO_SIZE_CHANGED = 18;
    public static final int MSG_ON_BUFFERING_UPDATE = 19;
    public static final int MSG_ON_SEEK_COMPLETE = 20;
    public static final int MSG_ON_COMPLETE = 21;
    public static final int MSG_ON_INFO = 22;
    public static final int MSG_ON_ERROR = 23;
    public static final int MSG_ON_TIMER = 24;
    public static final int MSG_ON_TIMEOUT = 25;
    /**
     * Indexed by message code for log output; it has 32 entries, and msgWhatName falls back to a
     * generic text for larger codes.
     */
    private static final String[] sMsgNames = { "Unkonwn Message 0", "MSG_CMD_PLAY", "MSG_CMD_STOP", "MSG_CMD_PAUSE", "MSG_CMD_RESUME",
            "MSG_CMD_SEEK", "MSG_CMD_CONFIG", "MSG_UPDATE_SURFACE", "MSG_PROGRAM_UPDATED", "MSG_CHECK_READY", "Unkonwn Message 10",
            "Unkonwn Message 11", "Unkonwn Message 12", "Unkonwn Message 13", "Unkonwn Message 14", "Unkonwn Message 15", "MSG_ON_PREPARED",
            "MSG_ON_TIMED_TEXT", "MSG_ON_VIDEO_SIZE_CHANGED", "MSG_ON_BUFFERING_UPDATE", "MSG_ON_SEEK_COMPLETE", "MSG_ON_COMPLETE", "MSG_ON_INFO",
            "MSG_ON_ERROR", "MSG_ON_TIMER", "Unkonwn Message 25", "Unkonwn Message 26", "Unkonwn Message 27", "Unkonwn Message 28",
            "Unkonwn Message 29", "Unkonwn Message 30", "Unkonwn Message 31" };

    private static final String TAG = "MediaProgramPlayer";

    /**
     * ELAPSE_READY_CHECK is the gap between ready checks in ms, and also how late a message must
     * be before isBlocked counts it. ELAPSE_TIMEOUT is how long a waiting state may stay unchanged
     * before a timeout event. ELAPSE_BLOCKED is how long messages must stay late before isBlocked
     * returns true.
     */
    private static final int ELAPSE_READY_CHECK = 1000;
    private static final int ELAPSE_TIMEOUT = 10000;
    private static final int ELAPSE_BLOCKED = 10000;

    /**
     * Parent of every state that holds a program; it handles stop, play, display updates no child
     * took, and the timeout. Its exit runs only when the machine leaves the whole busy tree, so
     * STOPPED is reported once per program, whichever child it ended in.
     */
    class BusyState extends State {

        @Override
        public void exit() {
            Log.v(TAG, "BusyState exit");

            mPlay.onStateChangeTo(ProgramState.STOPPED);
        }

        @Override
        public boolean processMessage(Message msg) {
            // player callbacks from a player that is no longer current are not handled here
            if (msg.what >= MSG_ON_PREPARED && msg.obj != mMediaPlayer) {
                return false;
            }

            boolean handled = true;
            switch (msg.what) {
            // The transition exits the child states first (PreparedState.exit stops the player).
            // This exit then reports STOPPED, and IdleState.enter frees the player.
            case MSG_CMD_STOP:
                transitionTo(mIdleState);
                break;

            // A new play request ends the current program. IdleState.enter then reads this same
            // current message and starts the new program through switchPlay.
            case MSG_CMD_PLAY:
                transitionTo(mIdleState);
                break;

            // Reached when no child state handled the update, including when InitializedState
            // passes it on. The pending binding is refreshed first; if the pending player can no
            // longer be bound to this display, the pending pair is forgotten.
            case MSG_UPDATE_SURFACE: {
                Display display = (Display) msg.obj;
                if (mPendingPlayer != null && mPendingDisplay == display && !mPendingPlayer.setMediaDisplay(display)) {
                    Log.d(TAG, "BusyState: release peding display, mPendingPlayer: " + mPendingPlayer + ", mPendingDisplay: " + mPendingDisplay);
                    mPendingPlayer = null;
                    mPendingDisplay = null;
                }

                // Only the current program's display is rebound, and only while a player is held.
                if (mPlay.mDisplay != display) {
                    Log.v(TAG, "BusyState: MSG_UPDATE_SURFACE: display not equal, ignore");
                    return handled;
                } else if (mMediaPlayer == null) {
                    Log.v(TAG, "BusyState: MSG_UPDATE_SURFACE: player is null, ignore");
                    return handled;
                }

                // On failure the pending pair is cleared, so setDataSource will not try to detach
                // that surface later.
                if (!mExtendPlayer.setMediaDisplay(display)) {
                    Log.w(TAG, "BusyState: MSG_UPDATE_SURFACE: display invalid, enter stop");
                    mPendingPlayer = null;
                    mPendingDisplay = null;
                }
            }
                break;

            case MSG_ON_TIMEOUT: {
                // report a timeout only if the state has not changed since checkTimeout()
                int what = mPlay.mInfo.getState().ordinal();
                // arg1 holds the state ordinal taken by checkTimeout. For example, a timeout sent
                // while INITIALIZING and still INITIALIZING ten seconds later reports event 101
                // with that ordinal. Any state change in between makes the two differ, and the
                // timeout is ignored.
                if (what == msg.arg1) {
                    mPlay.onEvent(101, what);
                }
            }
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }
    }

    /**
     * Child of PreparedState. Entering it reports COMPLETED and at once moves to idle, which exits
     * PreparedState (stopping the player) and BusyState (reporting STOPPED).
     */
    class CompletedState extends State {

        @Override
        public void enter() {
            Log.v(TAG, "CompletedState enter");

            mPlay.onStateChangeTo(ProgramState.COMPLETED);

            transitionTo(mIdleState);
        }

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
            default:
                return false;
            }
        }

    }

    /**
     * Child of BusyState, so the failed program keeps its player until a stop or play command
     * sends the machine to idle.
     */
    class ErrorState extends State {

        @Override
        public void enter() {
            Log.v(TAG, "ErrorState enter");

            // Only a player error still needs reporting here; the other ways in report through
            // onError or mPlay.onError before transitioning.
            Message msg = getCurrentMessage();
            if (msg.what == MSG_ON_ERROR) {
                onError(msg.arg1, msg.arg2);
            }

            mPlay.onStateChangeTo(ProgramState.ERROR);
        }

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
            default:
                return false;
            }
        }

    }

    /**
     * Root state with no program: the initial state, and the place where each program ends. Play
     * commands are started here, both when they arrive directly and when BusyState forwards one by
     * transitioning here.
     */
    class IdleState extends State {
        @Override
        public void enter() {
            Log.v(TAG, "IdleState enter");

            // mPlay is null only on the first entry after start(), which runs on the state machine
            // thread, so mTid records that thread. Later entries free the player of the program
            // that just ended and mark this machine idle in the pool.
            if (mPlay == null) {
                mTid = Threads.getCurrentThreadId();
            } else {
                // The pool key is read before freePlayer clears mPlay.
                String key = mPlay.mPlayer.playStack();
                freePlayer();
                sPlayerPool.setIdle(key, MediaProgramPlayer.this, true);
            }

            // When entered because of a play command, the request is started now instead of
            // waiting for another message.
            Message msg = getCurrentMessage();
            if (msg.what == MSG_CMD_PLAY) {
                if (switchPlay(msg)) {
                    transitionTo(mInitializingState);
                }
            }
        }

        @Override
        public void exit() {
            Log.v(TAG, "IdleState exit");

            // The only transition out of this state goes to InitializingState after switchPlay has
            // set mPlay, so the new program's key marks the machine busy in the pool.
            sPlayerPool.setIdle(mPlay.mPlayer.playStack(), MediaProgramPlayer.this, false);
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean handled = true;

            switch (msg.what) {
            case MSG_CMD_PLAY:
                if (switchPlay(msg)) {
                    transitionTo(mInitializingState);
                }
                break;

            // While idle, a display refresh only rebinds a pending player kept from an earlier
            // program. If the display is not the pending one, the case falls through to default
            // and the message stays unhandled.
            case MSG_UPDATE_SURFACE: {
                Display display = (Display) msg.obj;
                if (mPendingPlayer != null && mPendingDisplay == display) {
                    if (!mPendingPlayer.setMediaDisplay(display)) {
                        Log.d(TAG, "IdleState: release peding display, mPendingPlayer: " + mPendingPlayer + ", mPendingDisplay: " + mPendingDisplay);
                        mPendingPlayer = null;
                        mPendingDisplay = null;
                    }

                    break;
                }
            }

            default:
                handled = false;
            }

            return handled;
        }

    }

    /**
     * Child of BusyState and parent of PreparingState and PreparedState; it holds a player whose
     * data source is set. Its processMessage also serves those children for display updates, info,
     * buffering and errors they do not handle.
     */
    class InitializedState extends State {

        @Override
        public void enter() {
            Log.v(TAG, "InitializedState enter");

            mPlay.onStateChangeTo(ProgramState.INITIALIZED);

            // Sets the data source, then binds the display. A display that is not ready leaves the
            // machine here until MSG_UPDATE_SURFACE or the timeout. The bound pair becomes the
            // pending pair that later calls to setDataSource and surface updates compare against.
            if (setDataSource()) {
                if (mExtendPlayer.setMediaDisplay(mPlay.mDisplay)) {
                    mPendingPlayer = mExtendPlayer;
                    mPendingDisplay = mPlay.mDisplay;
                    transitionTo(mPreparingState);
                } else {
                    Log.d(TAG, "InitializedState enter: display not ready, wait " + mPlay.mDisplay);
                    checkTimeout();
                }
            } else {
                transitionTo(mErrorState);
            }
        }

        @Override
        public boolean processMessage(Message msg) {
            // Callbacks from an earlier player are passed on unhandled, and BusyState drops them
            // as well.
            if (msg.what >= MSG_ON_PREPARED && msg.obj != mMediaPlayer) {
                return false;
            }

            boolean handled = true;
            switch (msg.what) {
            case MSG_UPDATE_SURFACE:
                Display display = (Display) msg.obj;
                // An update for another display goes on to BusyState, which may rebind a pending
                // player to it.
                if (mPlay.mDisplay != display) {
                    Log.v(TAG, "InitializedState: MSG_UPDATE_SURFACE: display not equal, ignore");
                    handled = false;
                    break;
                } else if (mExtendPlayer.setMediaDisplay(display)) {
                    Log.d(TAG, "InitializedState: MSG_UPDATE_SURFACE: set surface");
                    mPlay.onInfoUpdated(PlayInfo.PROP_RECTANGLE);
                    mPendingPlayer = mExtendPlayer;
                    mPendingDisplay = display;
                    // This handler also runs for PreparingState and PreparedState. Only this state
                    // itself moves on to preparing; a child just keeps the new binding.
                    if (getCurrentState() == this) {
                        transitionTo(mPreparingState);
                    }
                } else if (getCurrentState() == this) {
                    Log.d(TAG, "InitializedState: display not ready, continue wait " + mPlay.mDisplay);
                } else {
                    // In a child state whose rebind failed, arg1 is set to 73 and the message goes
                    // to BusyState, which tries the binding again.
                    msg.arg1 = 73;
                    handled = false;
                }
                break;

            case MSG_ON_INFO:
                onInfo(msg.arg1, msg.arg2);
                break;

            case MSG_ON_BUFFERING_UPDATE:
                mPlay.mInfo.getStatus().setBufferPercent(msg.arg1);
                break;

            // A player error in this state or any of its children ends in ErrorState, which
            // translates and reports it.
            case MSG_ON_ERROR:
                transitionTo(mErrorState);
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }

    }

    /**
     * Child of BusyState. It waits for the program details that are needed before a data source
     * can be chosen.
     */
    class InitializingState extends State {

        @Override
        public void enter() {
            Log.v(TAG, "InitializingState enter");
            if (mPlay.mDisplay == null) {
                Log.w(TAG, "InitializingState enter: no display set");
                mPlay.onError("system", 200019);
                transitionTo(mErrorState);
            } else if (mPlay.mPlayer.updateProgram(MediaProgramPlayer.this, mPlay.mInfo)) {
                transitionTo(mInitializedState);
            } else {
                mPlay.onStateChangeTo(ProgramState.INITIALIZING);

                checkTimeout();
            }
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean handled = false;
            switch (msg.what) {
            case MSG_PROGRAM_UPDATED:
                // Only the update for this program's info counts, and arg1 is 1 on success, as set
                // by onProgramUpdated. Updates for other infos stay unhandled.
                if (msg.obj == mPlay.mInfo) {
                    handled = true;
                    if (msg.arg1 == 1) {
                        transitionTo(mInitializedState);
                    } else {
                        mPlay.onError();
                        transitionTo(mErrorState);
                    }
                }
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }

    }

    /**
     * Converts one MediaPlayer track into a PlayInfo media format. A video track starts with the
     * width and height the player reports; on API 19 and up these are overwritten by the track's
     * own format where present. A track of any other type leaves type null.
     */
    static class MediaFormatImpl extends PlayInfo.MediaFormat {
        Type type;

        MediaFormatImpl(MediaPlayer.TrackInfo track, int w, int h) {
            if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                type = Type.AUDIO;
            } else if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                setProp(PROP_VIDEO_WIDTH, w);
                setProp(PROP_VIDEO_HEIGHT, h);
                type = Type.VIDEO;
            } else if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                type = Type.TEXT;
            } else {
                Log.e(TAG, "Unknown track type " + track.getTrackType());
            }

            setProp(PROP_LANGUAGE, track.getLanguage());
            if (Build.VERSION.SDK_INT >= 19) {
                init(track.getFormat(), w, h);
            }
        }

        /**
         * Copies the MIME type, then either width, height and frame rate, or sample rate and
         * channel count. Each key is copied only if the format has it, so the constructor's values
         * stay when a key is absent.
         */
        @TargetApi(19)
        private void init(android.media.MediaFormat fmt, int w, int h) {
            if (fmt != null) {
                setProp(PROP_MINE, fmt.getString(android.media.MediaFormat.KEY_MIME));
                if (type == Type.VIDEO) {
                    if (fmt.containsKey(android.media.MediaFormat.KEY_WIDTH)) {
                        setProp(PROP_VIDEO_WIDTH, fmt.getInteger(android.media.MediaFormat.KEY_WIDTH));
                    }
                    if (fmt.containsKey(android.media.MediaFormat.KEY_HEIGHT)) {
                        setProp(PROP_VIDEO_HEIGHT, fmt.getInteger(android.media.MediaFormat.KEY_HEIGHT));
                    }
                    if (fmt.containsKey(android.media.MediaFormat.KEY_FRAME_RATE)) {
                        setProp(PROP_FRAME_RATE, fmt.getInteger(android.media.MediaFormat.KEY_FRAME_RATE));
                    }
                } else if (type == Type.AUDIO) {
                    if (fmt.containsKey(android.media.MediaFormat.KEY_SAMPLE_RATE)) {
                        setProp(PROP_SAMPLE_RATE, fmt.getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE));
                    }
                    if (fmt.containsKey(android.media.MediaFormat.KEY_CHANNEL_COUNT)) {
                        setProp(PROP_CHANNEL_COUNT, fmt.getInteger(android.media.MediaFormat.KEY_CHANNEL_COUNT));
                    }
                }
            }
        }
    }

    /**
     * Child of PreparedState, so seeking, timers and completion are still handled while paused.
     */
    class PausedState extends State {
        @Override
        public void enter() {
            Log.v(TAG, "PausedState enter");

            // Only a pause command needs the player paused. Entering from PreparedState with a
            // paused package means the player was never started, so event 1 with extra 80 is
            // reported instead.
            Message msg = getCurrentMessage();
            if (msg.what == MSG_CMD_PAUSE) {
                try {
                    mMediaPlayer.pause();
                } catch (Exception e) {
                    Log.e(TAG, "pause", e);
                    onError(e);
                    transitionTo(mErrorState);
                    return;
                }
            } else {
                mPlay.onEvent(1, 80);
            }

            mPlay.onStateChangeTo(ProgramState.PAUSED);
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
            // Resume goes to StartedState, whose entry starts the player again.
            case MSG_CMD_RESUME:
                transitionTo(mStartedState);
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }
    }

    /**
     * Holds a prepared player and is the parent of StartedState, PausedState and CompletedState.
     * For all three it handles seeking, configuration, timers, ready checks, completion and
     * switching source on the running player.
     */
    class PreparedState extends State {

        @Override
        public void enter() {
            Log.v(TAG, "PreparedState enter");

            // Duration, size, tracks and start configuration are read into the program before
            // PREPARED is reported, so listeners see them.
            onPrepared();

            mPlay.onStateChangeTo(ProgramState.PREPARED);

            // Stores the first position and arms the timer for the next time event.
            onTime(0);

            // The package state picks the next child. StoppedState sits under BusyState, so that
            // path exits this state and stops the player straight away.
            PackageState state = mPlay.mPlayer.getStatus().getPackageState();
            if (state == PackageState.PAUSED) {
                transitionTo(mPausedState);
            } else if (state == PackageState.PLAYING) {
                transitionTo(mStartedState);
            } else {
                transitionTo(mStoppedState);
            }
        }

        @Override
        public void exit() {
            Log.v(TAG, "PreparedState exit");

            // Removes any subtitle still drawn on the view.
            if (mPlay.mDisplay.mDisplayView != null) {
                mPlay.mDisplay.mDisplayView.drawText(null);
            }

            // Sends the end events of any buffering, seek or switch still in progress, since the
            // player is about to stop.
            ProgramStatus status = mPlay.mInfo.getStatus();
            if (status.isBuffering()) {
                mPlay.onEvent(3, 0);
            }

            if (status.isSeeking()) {
                mPlay.onEvent(5, 0);
            }

            if (status.isSwitching()) {
                mPlay.onEvent(9, -1);
            }

            // A source switch still waiting for program details is dropped here, together with its
            // mPlayList entry, which is the list head.
            if (mSwitchPlay != null) {
                mSwitchPlay.onStateChangeTo(ProgramState.STOPPED);
                synchronized (MediaProgramPlayer.this) {
                    mPlayList.remove(0);
                }
                mSwitchPlay = null;
            }

            // An IllegalStateException from stop is only logged, so the rest of the exit still
            // runs.
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "PreparedState exit: stop", e);
            }

            // Timer and ready-check messages belong to this player only.
            removeMessages(MSG_ON_TIMER);
            removeMessages(MSG_CHECK_READY);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public boolean processMessage(Message msg) {
            Log.v(TAG, "PreparedState: processMessage " + msg);
            // player callbacks from a player that is no longer current are swallowed
            if (msg.what >= MSG_ON_PREPARED && msg.obj != mMediaPlayer) {
                return true;
            }

            boolean handled = true;
            switch (msg.what) {
            case MSG_CMD_CONFIG:
                // obj is the Object[]{key, value} built by config().
                Object[] params = (Object[]) msg.obj;
                doConfig((PropConfigurableKey<?>) params[0], params[1]);
                break;

            // Completes a source switch that waited for program details in switchPlayEx(Message).
            // Updates for other infos fall through to the parent states.
            case MSG_PROGRAM_UPDATED:
                if (mSwitchPlay == null || msg.obj != mSwitchPlay.mInfo) {
                    handled = false;
                    break;
                }

                synchronized (MediaProgramPlayer.this) {
                    mPlayList.remove(0);
                }

                mPlay.onStateChangeTo(ProgramState.STOPPED);

                // The new program takes over the running player. On success it gets the state the
                // old program's info reports, and if the old one was ready, event 1 with extra 83
                // is sent for the new one.
                MediaPlayInfo oldPlay = mPlay;
                mPlay = mSwitchPlay;
                mSwitchPlay = null;
                if (msg.arg1 != 1) {
                    transitionTo(mErrorState);
                } else if (switchPlayEx(mPlay)) {
                    mPlay.onStateChangeTo(oldPlay.mInfo.getState());
                    if (oldPlay.mInfo.getStatus().isReady()) {
                        mPlay.onEvent(1, 83);
                    }
                } else {
                    transitionTo(mErrorState);
                }
                break;

            // Tries to switch source on the running player. If that is not possible, the play
            // command goes on to BusyState, which restarts through idle.
            case MSG_CMD_PLAY:
                if (!switchPlayEx(msg)) {
                    handled = false;
                }
                break;

            // arg1 is the seek target and arg2 the join-adjusted position captured by seekTo. The
            // seek start is reported with arg2 before the player seeks.
            case MSG_CMD_SEEK:
                mPlay.onTime(1, msg.arg2);
                mMediaPlayer.seekTo(msg.arg1);
                break;

            // arg1 is the position when the check was first scheduled; while seeking, the stored
            // position is used instead of the player's. Example: scheduled at 5000 ms, still 5000
            // one second later and not ready, so it is checked again with 5000. At 5400 playback
            // has moved, and info (3, 70) is fed through onInfo.
            case MSG_CHECK_READY: {
                int pos;
                if (mPlay.mInfo.getStatus().isSeeking1()) {
                    pos = mPlay.mInfo.getPosition();
                } else {
                    pos = mMediaPlayer.getCurrentPosition();
                }
                Log.d(TAG, "PreparedState: check ready, old=" + msg.arg1 + ", new=" + pos);
                if (msg.arg1 != pos) {
                    onInfo(3, 70);
                } else if (!mPlay.mInfo.getStatus().isReady1()) {
                    sendMessageDelayed(obtainMessage(MSG_CHECK_READY, msg.arg1, 0, mMediaPlayer), ELAPSE_READY_CHECK);
                }
            }
                break;

            case MSG_ON_TIMER:
                onTime(0);
                break;

            case MSG_ON_COMPLETE:
                transitionTo(mCompletedState);
                break;

            // The end of the seek is reported with the new position, then the timers are
            // recomputed from there with event 2.
            case MSG_ON_SEEK_COMPLETE:
                mPlay.onEvent(5, getCurrentPosition());
                onTime(2);
                break;

            // The new size is stored and the display view refreshed before the task player is
            // told.
            case MSG_ON_VIDEO_SIZE_CHANGED:
                mPlay.setProp(PlayInfo.PROP_VIDEO_WIDTH, msg.arg1);
                mPlay.setProp(PlayInfo.PROP_VIDEO_HEIGHT, msg.arg2);
                setPosition();
                mPlay.mPlayer.onVideoSizeChanged(msg.arg1, msg.arg2);
                break;

            default:
                handled = false;
            }

            return handled;
        }

    }

    /**
     * Child of InitializedState; it waits for the player's prepared callback, with a timeout
     * armed.
     */
    class PreparingState extends State {
        @Override
        public void enter() {
            Log.v(TAG, "PreparingState enter");

            if (prepareAsync()) {
                mPlay.onStateChangeTo(ProgramState.PREPARING);

                checkTimeout();
            } else {
                transitionTo(mErrorState);
            }
        }

        @Override
        public boolean processMessage(Message msg) {
            // Callbacks from an earlier player are consumed here and never reach a parent state.
            if (msg.what >= MSG_ON_PREPARED && msg.obj != mMediaPlayer) {
                return true;
            }

            boolean handled = true;
            switch (msg.what) {
            case MSG_ON_PREPARED:
                transitionTo(mPreparedState);
                break;

            // While preparing, only the URL-switching keys take effect, and the message counts as
            // handled whatever doConfigInPreparing returns.
            case MSG_CMD_CONFIG:
                Object[] params = (Object[]) msg.obj;
                doConfigInPreparing((PropConfigurableKey<?>) params[0], params[1]);
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }

    }

    /**
     * Child of PreparedState. It is entered from PreparedState or on resume, and starts the player
     * on every entry.
     */
    class StartedState extends State {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void enter() {
            Log.v(TAG, "StartedState enter");

            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                onError(e);
                transitionTo(mErrorState);
                return;
            }

            mPlay.onStateChangeTo(ProgramState.STARTED);
            // Until playback is reported ready, a ready check runs each second and compares
            // against the position recorded here.
            if (!mPlay.mInfo.getStatus().isReady1()) {
                int pos;
                if (mPlay.mInfo.getStatus().isSeeking1()) {
                    pos = mPlay.mInfo.getPosition();
                } else {
                    pos = mMediaPlayer.getCurrentPosition();
                }
                sendMessageDelayed(obtainMessage(MSG_CHECK_READY, pos, 0, mMediaPlayer), ELAPSE_READY_CHECK);
            }
        }

        @Override
        public boolean processMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
            case MSG_CMD_PAUSE:
                transitionTo(mPausedState);
                break;

            default:
                handled = false;
                break;
            }

            return handled;
        }

    }

    /**
     * Child of BusyState, reached from PreparedState when the package is neither playing nor
     * paused. It handles nothing itself, so only stop or play through BusyState leave it.
     */
    class StoppedState extends State {
        @Override
        public void enter() {
            Log.v(TAG, "StoppedState enter");
        }

        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
            default:
                return false;
            }
        }

    }

    /**
     * One cached player extension per factory. createPlayer fills it, and freePlayer removes a
     * factory's entry when it releases that player.
     */
    private Map<MediaPlayerFactory, MediaExtensions> mMediaPlayerMap = new HashMap<MediaPlayerFactory, MediaExtensions>();
    /**
     * mMediaPlayer and mExtendPlayer belong to the current program; setDataSource sets them and
     * freePlayer clears them, both under the object lock.
     */
    MediaPlayer mMediaPlayer;
    MediaExtensions mExtendPlayer;
    /**
     * The extension and display last bound by InitializedState. They are kept across programs so
     * setDataSource can detach that surface when the next program uses another player or display.
     */
    MediaExtensions mPendingPlayer;
    Display mPendingDisplay;
    private MediaPlayerFactory mMediaPlayerFactory;

    /**
     * Play requests not yet taken by the state machine, in arrival order, guarded by the object
     * lock. Each MSG_CMD_PLAY owns one entry, and the head is removed when that message is
     * handled.
     */
    List<MediaPlayInfo> mPlayList = new ArrayList<MediaPlayInfo>();
    /**
     * Keys config() accepts for any player; the URL-switching keys are accepted only when the
     * player can switch source.
     */
    private static List<PropKey<?>> sConfigKeys = new ArrayList<PropKey<?>>();

    /**
     * mPlay is the program currently held. mSwitchPlay is a program waiting for its details before
     * it replaces mPlay on the same player.
     */
    MediaPlayInfo mPlay;
    MediaPlayInfo mSwitchPlay;

    /**
     * Id of the state machine thread, recorded on the first entry into IdleState and shown by
     * toString.
     */
    int mTid;

    // states
    MediaProgramPlayer.IdleState mIdleState = new MediaProgramPlayer.IdleState();
    private MediaProgramPlayer.BusyState mBusyState = new MediaProgramPlayer.BusyState();
    MediaProgramPlayer.InitializingState mInitializingState = new MediaProgramPlayer.InitializingState();
    MediaProgramPlayer.InitializedState mInitializedState = new MediaProgramPlayer.InitializedState();
    MediaProgramPlayer.PreparingState mPreparingState = new MediaProgramPlayer.PreparingState();
    MediaProgramPlayer.PreparedState mPreparedState = new MediaProgramPlayer.PreparedState();
    MediaProgramPlayer.StartedState mStartedState = new MediaProgramPlayer.StartedState();
    MediaProgramPlayer.PausedState mPausedState = new MediaProgramPlayer.PausedState();
    MediaProgramPlayer.CompletedState mCompletedState = new MediaProgramPlayer.CompletedState();
    MediaProgramPlayer.StoppedState mStoppedState = new MediaProgramPlayer.StoppedState();
    MediaProgramPlayer.ErrorState mErrorState = new MediaProgramPlayer.ErrorState();

    static MediaProgramPlayerPool sPlayerPool = MediaProgramPlayerPool.getInstance();

    /**
     * Uptime at which isBlocked first saw the current message running late; 0 while not late.
     */
    private long mFirstBlockTime;

    /**
     * IdleState and BusyState are roots. Initializing, Initialized, Stopped and Error sit under
     * BusyState; Preparing and Prepared under Initialized; Started, Paused and Completed under
     * Prepared. A message a state does not handle goes to its parent, and start() begins
     * processing in IdleState.
     */
    public MediaProgramPlayer() {
        super(TAG);

        addState(mIdleState);
        addState(mBusyState);
        addState(mInitializingState, mBusyState);
        addState(mInitializedState, mBusyState);
        addState(mPreparingState, mInitializedState);
        addState(mPreparedState, mInitializedState);
        addState(mStartedState, mPreparedState);
        addState(mPausedState, mPreparedState);
        addState(mCompletedState, mPreparedState);
        addState(mStoppedState, mBusyState);
        addState(mErrorState, mBusyState);

        setInitialState(mIdleState);
        start();
    }

    static {
        // Keys config() accepts whatever the player's capabilities.
        sConfigKeys.add(PlayPackage.PROP_VOLUME);
        sConfigKeys.add(PlayPackage.PROP_LUMINANCE);
        sConfigKeys.add(PlayPackage.PROP_AUDIO_LANG);
        sConfigKeys.add(PlayPackage.PROP_TEXT_LANG);
        sConfigKeys.add(PlayInfo.PROP_AUDIO_TRACK);
        sConfigKeys.add(PlayInfo.PROP_TEXT_TRACK);
        sConfigKeys.add(PlayPackage.PROP_ZOOM_MODE);
    }

    /**
     * Only posts MSG_UPDATE_SURFACE; the state machine decides whether the display concerns the
     * current player or a pending one.
     */
    void updateDisplay(MediaProgramPlayerPool.Display display) {
        Log.v(TAG, "updateDisplay");
        updateSurface(display);
    }

    /**
     * Watchdog check readable from another thread. It returns true once the current message has
     * been more than ELAPSE_READY_CHECK late for longer than ELAPSE_BLOCKED. Example: a message
     * due at 1000 and still current at 2500 is late, so mFirstBlockTime becomes 2500; the call
     * returns true once uptime passes 12500 with a late message still current.
     */
    boolean isBlocked() {
        Message msg = getRealCurrentMessage();
        if (msg == null) {
            mFirstBlockTime = 0;
            return false;
        }

        long when = msg.getWhen();
        // A message without a positive due time is not timed, and the watch restarts.
        if (when <= 0) {
            mFirstBlockTime = 0;
            return false;
        }

        State state = (State) getCurrentState();
        long now = SystemClock.uptimeMillis();
        if (when + ELAPSE_READY_CHECK < now) {
            Log.d(TAG, "isBlocked state=" + (state == null ? null : state.getName()) + " what=" + msgWhatName(msg.what) + " when=" + when + " sysclock="
                    + now + " msg=" + msg);
            if (mFirstBlockTime == 0) {
                mFirstBlockTime = now;
            }
        } else {
            mFirstBlockTime = 0;
        }

        if (mFirstBlockTime != 0 && mFirstBlockTime + ELAPSE_BLOCKED < now) {
            return true;
        }

        return false;
    }

    /**
     * Hands the current program and all pending requests to another list. Pending entries are
     * copied and their own info cleared, so switchPlay rejects them when their MSG_CMD_PLAY
     * reaches this machine.
     */
    void shiftTask(List<MediaPlayInfo> playList) {
        Log.d(TAG, "shiftTask");

        synchronized (this) {
            if (mPlay != null) {
                playList.add(mPlay);
            }

            for (MediaPlayInfo p : mPlayList) {
                if (p.mInfo != null) {
                    playList.add(new MediaPlayInfo(p));
                    p.mInfo = null;
                }
            }
        }
    }

    /**
     * Keeps one timeout armed at a time, carrying the present state ordinal and player; BusyState
     * decides whether it fires. mPlay must be set.
     */
    final void checkTimeout() {
        int what = mPlay.mInfo.getState().ordinal();
        removeMessages(MSG_ON_TIMEOUT);
        sendMessageDelayed(obtainMessage(MSG_ON_TIMEOUT, what, 0, mMediaPlayer), ELAPSE_TIMEOUT);
    }

    /**
     * Detaches the program and its player from this machine; mPlay must be non-null. The fields
     * are cleared under the lock first, so getters on other threads stop using them. Then the
     * player is released or reset, and callbacks still queued for it are removed.
     */
    final void freePlayer() {
        Log.v(TAG, "freePlayer");

        MediaPlayInfo player = mPlay;
        MediaPlayerFactory factory = mMediaPlayerFactory;
        MediaPlayer mp = mMediaPlayer;
        MediaExtensions ext = mExtendPlayer;

        // An extension whose getMediaPlayer() returns null no longer holds mp, so the player
        // cannot be reused and is released instead of reset.
        boolean release = mExtendPlayer != null && mExtendPlayer.getMediaPlayer() == null;

        // -1.0F is the value doConfig also uses when no luminance is set.
        if (player.mDisplay != null) {
            player.mDisplay.setBrightness(-1.0F);
        }

        synchronized (this) {
            mPlay = null;
            release = release || (mMediaPlayer != null && mMediaPlayer == null);
            mMediaPlayerFactory = null;
            mMediaPlayer = null;
            mExtendPlayer = null;
        }

        if (mp != null) {
            // Release detaches the surface, drops a pending binding to this extension and removes
            // the factory's entry, so createPlayer builds a new player next time. Reset keeps the
            // cached player for the next program using the same factory.
            if (release) {
                ext.setMediaDisplay(null);
                Log.v(TAG, "freePlayer: release");
                (mp).release();

                if (mPendingPlayer == ext) {
                    mPendingPlayer = null;
                    mPendingDisplay = null;
                }

                mMediaPlayerMap.remove(factory);
                player.mDisplay.mDisplayView.refresh();
            } else {
                Log.v(TAG, "freePlayer: reset");
                (mp).reset();
            }
        }

        // Errors, info and the timeout queued from this player would otherwise reach the next
        // program.
        if (getHandler().hasMessages(MSG_ON_ERROR)) {
            Log.w(TAG, "freePlayer remove all pending MSG_ON_ERROR");
            removeMessages(MSG_ON_ERROR);
        }

        removeMessages(MSG_ON_INFO);
        removeMessages(MSG_ON_TIMEOUT);
    }

    /**
     * Makes the play request in msg current and consumes the head of mPlayList. It returns false
     * when the message was already consumed (obj null) or the request was withdrawn by shiftTask
     * (info null). It also returns false when newer requests are queued, after reporting STOPPED.
     * Example: with play(A) then play(B) queued, A's message finds B waiting and stops A; B's
     * finds the list empty and starts.
     */
    final boolean switchPlay(Message msg) {
        if (msg.obj == null) {
            return false;
        }

        Log.d(TAG, "switchPlay");

        MediaPlayInfo info = (MediaPlayInfo) msg.obj;
        // Clearing obj marks the message consumed, so a later handler of the same message does not
        // start it a second time.
        msg.obj = null;

        synchronized (this) {
            mPlayList.remove(0);
            if (info.mInfo == null) {
                Log.d(TAG, "switchPlay: null info");
                return false;
            } else if (mPlayList.size() > 0) {
                Log.d(TAG, "switchPlay: not current, " + mPlayList.size() + " pending");
                info.onStateChangeTo(ProgramState.STOPPED);
                return false;
            }

            mPlay = info;

            return true;
        }
    }

    /**
     * Finds the factory for the URL and headers and makes sure mMediaPlayerMap holds one player
     * from it, with every listener wired to this machine. An existing player is reused as is.
     * Returns null when no factory matches.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private MediaPlayerFactory createPlayer(String url, Map<String, String> headers) {
        MediaPlayerFactory factory = MediaPlayerFactory.find(url, headers);
        if (factory == null) {
            return null;
        }

        synchronized (mMediaPlayerMap) {
            if (mMediaPlayerMap.get(factory) != null) {
                return factory;
            }

            Log.d(TAG, "createPlayer: new player from factory " + factory);
            MediaPlayer mp = factory.create();

            MediaExtensions ext = factory.getExtensions(mp);
            mMediaPlayerMap.put(factory, ext);

            mp.setScreenOnWhilePlaying(true);
            mp.setOnCompletionListener(this);
            mp.setOnErrorListener(this);
            mp.setOnPreparedListener(this);
            mp.setOnSeekCompleteListener(this);
            mp.setOnBufferingUpdateListener(this);
            mp.setOnInfoListener(this);
            mp.setOnVideoSizeChangedListener(this);
            // Timed text needs API 16; earlier releases only log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mp.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
                    @Override
                    public void onTimedText(MediaPlayer mp, TimedText text) {
                        MediaProgramPlayer.this.onTimedText(mp, text);
                    }
                });
            } else {
                Log.e(TAG, "createPlayer: timedtext is not supported on android " + Build.VERSION.RELEASE);
            }
        }

        return factory;
    }

    /**
     * Chooses the media for mPlay and feeds it to the cached player of the matching factory; a
     * joint info takes the place of the program's own info as source. A file descriptor is
     * preferred, and the URL is looked up only when none is given; both lookups may add headers.
     * Returns false when no factory fits or the player rejects the source.
     */
    final boolean setDataSource() {
        String url = null;
        AssetFileDescriptor afd = null;
        TreeMap<String, String> headers = new TreeMap<String, String>();
        if (mPlay.mJointInfo != null) {
            afd = mPlay.mJointInfo.getPlayFd(headers);
            if (afd == null) {
                url = mPlay.mJointInfo.getPlayUrl(headers);
            }
        } else {
            afd = mPlay.mInfo.getPlayFd(headers);
            if (afd == null) {
                url = mPlay.mInfo.getPlayUrl(headers);
            }
        }

        MediaPlayerFactory factory = createPlayer(url, headers);
        if (factory == null) {
            mPlay.onError("media", 200019);
            return false;
        }

        MediaExtensions ext = mMediaPlayerMap.get(factory);
        // These fields change under the lock because the public getters read them from other
        // threads.
        synchronized (this) {
            mMediaPlayerFactory = factory;
            mMediaPlayer = ext.getMediaPlayer();
            mExtendPlayer = ext;
        }

        Log.d(TAG, "setDataSource: select engine " + mMediaPlayer.getClass().getName());
        mPlay.setProp(PlayInfo.PROP_ENGINE, mMediaPlayer.getClass().getName());

        // A surface still bound from an earlier program is detached when this program uses another
        // display or another player.
        if (mPendingPlayer != null && (mPlay.mDisplay != mPendingDisplay || mExtendPlayer != mPendingPlayer)) {
            Log.d(TAG, "setDataSource: release peding display, mPendingPlayer: " + mPendingPlayer + ", mPendingDisplay: " + mPendingDisplay);
            mPendingPlayer.setMediaDisplay(null);
            mPendingDisplay.refresh();
            mPendingPlayer = null;
            mPendingDisplay = null;
        }

        if (afd != null) {
            try {
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed after the player takes it; on failure it is closed too,
                // and errors from closing are ignored.
                afd.close();

                return true;
            } catch (Exception e) {
                Log.w(TAG, "setDataSource", e);
                onError(e);
                try {
                    afd.close();
                } catch (Exception ignored) {
                }

                return false;
            }
        } else if (url == null) {
            return false;
        }

        try {
            Log.d(TAG, "setDataSource: url=" + url);
            mMediaPlayer.setDataSource(sPlayerPool.getContext(), Uri.parse(url), headers);

            return true;
        } catch (Exception e) {
            Log.w(TAG, "setDataSource", e);
            onError(e);

            return false;
        }
    }

    /**
     * Publishes the player's capabilities, then starts asynchronous preparation, whose result
     * arrives as MSG_ON_PREPARED. An exception is reported and turned into false.
     */
    final boolean prepareAsync() {
        try {
            mPlay.setProp(PlayInfo.PROP_CAPS, mExtendPlayer.getCaps());
            mMediaPlayer.prepareAsync();

            return true;
        } catch (Exception e) {
            Log.w(TAG, "prepareAsync", e);
            onError(e);

            return false;
        }
    }

    /**
     * Runs on entry to PreparedState. It copies duration, size and audio session from the player
     * into the program and publishes the caps again. It then sets up live-shift timing, subtitles
     * and tracks, and applies the start configuration through doWithConfig. Errors reading the
     * player are logged and leave those values at 0.
     */
    final void onPrepared() {
        // An image player is given the program's duration before it is asked for one.
        if (mMediaPlayer instanceof ImgMediaPlayer) {
            Integer duration = mPlay.getProp(PlayProgram.PROP_DURATION);
            if (duration != null) {
                ((ImgMediaPlayer) mMediaPlayer).setDuration(duration);
            }
        }

        int width = 0, height = 0;
        int duration = 0;

        try {
            duration = mMediaPlayer.getDuration();
            width = mMediaPlayer.getVideoWidth();
            height = mMediaPlayer.getVideoHeight();

            // A duration of 0 is stored; a negative one is not.
            if (duration >= 0) {
                mPlay.setProp(PlayInfo.PROP_DURATION, duration);
            }
            if (width > 0 && height > 0) {
                mPlay.setProp(PlayInfo.PROP_VIDEO_WIDTH, width);
                mPlay.setProp(PlayInfo.PROP_VIDEO_HEIGHT, height);
            }

            int audioSessionId = mMediaPlayer.getAudioSessionId();
            mPlay.setProp(PlayInfo.PROP_AUDIO_SESSION_ID, audioSessionId);

            Log.d(TAG, "onPrepared: duration: " + duration + ", width: " + width + ", height: " + height);
        } catch (Exception e) {
            Log.w(TAG, "onPrepared", e);
        }

        // set caps again
        mPlay.setProp(PlayInfo.PROP_CAPS, mExtendPlayer.getCaps());

        // For live shift, setting the start clock makes getCurrentPosition extend the duration
        // with elapsed uptime from now on.
        if (mPlay.mPlayer.isLiveShift()) {
            int time = mPlay.getProp(PlayProgram.PROP_DURATION, 0);
            mPlay.mStartTimeClock = SystemClock.uptimeMillis();
            mPlay.setProp(PlayInfo.PROP_DURATION, time);
        }

        // Before API 16 there is no track info, so event 1 with extra 76 is sent here instead of
        // from getTrackInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            addTimedTextSource();
            getTrackInfo(width, height);
        } else {
            Log.e(TAG, "onPrepared timedtext is not supported on android " + Build.VERSION.RELEASE);
            Log.e(TAG, "onPrepared trackinfo is not supported on android " + Build.VERSION.RELEASE);
            Log.d(TAG, "onPrepared MEDIA_INFO_VIDEO_RENDERING_START is not supported on android " + Build.VERSION.RELEASE);
            mPlay.onEvent(1, 76);
        }

        mPlay.mInfo.setupMoreInfo();
        doWithConfig(duration);
    }

    /**
     * Takes subtitle sources from PROP_TEXT_URLS, or the single PROP_TEXT_URL when the list is
     * absent. Only names ending in .srt are added, as SubRip. Errors are logged and onPrepared
     * goes on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addTimedTextSource() {
        try {
            String[] texts = mPlay.getProp(PlayProgram.PROP_TEXT_URLS);
            if (texts == null) {
                String text = mPlay.getProp(PlayProgram.PROP_TEXT_URL);
                if (text != null) {
                    texts = new String[] { text };
                }
            }

            if (texts != null) {
                for (String text : texts) {
                    if (text.endsWith(".srt")) {
                        (mMediaPlayer).addTimedTextSource(text, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "addTimedTextSource", e);
        }
    }

    /**
     * Builds the program's track list from the player and records the first audio track as the
     * audio track property. With no video track, event 1 with extra 78 is sent; with video below
     * API 17, event 1 with extra 76; otherwise nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void getTrackInfo(int width, int height) {
        try {
            int audioIndex = -1;
            int videoIndex = -1;

            MediaPlayer.TrackInfo[] tracks = (mMediaPlayer).getTrackInfo();
            if (tracks != null) {
                PlayInfo.TrackInfo[] trackInfos = new PlayInfo.TrackInfo[tracks.length];
                for (int i = 0; i < tracks.length; ++i) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Log.d(TAG, "Track #" + i + ": " + tracks[i].getFormat());
                    } else {
                        Log.d(TAG, "Track #" + i + ": " + tracks[i].getLanguage());
                    }

                    MediaFormatImpl format = new MediaFormatImpl(tracks[i], width, height);
                    if (format.type == Type.AUDIO) {
                        if (audioIndex < 0) {
                            audioIndex = i;
                        }
                    } else if (format.type == Type.VIDEO) {
                        if (videoIndex < 0) {
                            videoIndex = i;
                        }
                    }

                    trackInfos[i] = new PlayInfo.TrackInfo(format.type, format);
                }

                mPlay.setProp(PlayInfo.PROP_TRACKS, trackInfos);
                if (audioIndex >= 0) {
                    mPlay.setProp(PlayInfo.PROP_AUDIO_TRACK, audioIndex);
                }

                if (videoIndex < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mPlay.onEvent(1, videoIndex < 0 ? 78 : 76);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getTrackInfo", e);
        }
    }

    /**
     * Applies the start configuration to a freshly prepared player, in order: start seek, tail
     * timer, time events, joint jump timers, volume, luminance, display info and preferred
     * languages.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void doWithConfig(int duration) {
        Log.d(TAG, "doWithConfig", mPlay);
        int pos = mPlay.getProp(PlayInfo.PROP_SEEK_TO, 0);
        // Only a seek strictly inside the media is done. For example, PROP_SEEK_TO 30000 with
        // duration 600000 seeks, while 0 or 600000 does not. The position is stored before seekTo
        // so getCurrentPosition reports it during the seek.
        if (pos > 0 && pos < duration) {
            Log.d(TAG, "doWithConfig: seek=" + pos);
            try {
                mPlay.mInfo.getStatus().setPosition(pos);
                mPlay.onEvent(4, mPlay.getProp(PlayInfo.PROP_SEEK_BY).intValue());
                mMediaPlayer.seekTo(pos);
            } catch (Exception e) {
                Log.w(TAG, "doWithConfig", e);
            }
        }

        // Without PROP_TAIL_POS the tail defaults to duration + 1, so no tail timer is set.
        final int tail = mPlay.getProp(PlayProgram.PROP_TAIL_POS, duration + 1);
        boolean skipAfterTail = mPlay.getProp(PlayPackage.PROP_SKIP_HEAD_TAIL, false);
        int tail2 = tail;

        if (tail < 0) { // special case, negative value indicate program end
            skipAfterTail = true;

            // Example: tail -30000 with an unknown duration 0 gives tail2 30000 and duration
            // 30001, so the timer below is set and skipping is forced on.
            tail2 = Math.abs(tail);
            if (duration <= 0) {
                duration = tail2 + 1;
            }
        }
        Log.d(TAG, "doWithConfig: duration: " + duration + ", tail2= " + tail2);
        // With a positive tail, e.g. 580000 in a 600000 ms program, the timer at 580000 reports
        // events (4, 7) and (5, duration) and completes. With a negative tail, the timer uses flag
        // 2 and sends the machine straight to idle.
        if (tail2 < duration && skipAfterTail) {
            final int flag = tail < 0 ? 2 : 0;
            MediaPlayInfo.OnTimerListener listener = new MediaPlayInfo.OnTimerListener() {
                @Override
                public void onTimer(int time, int flag, int next) {
                    if (tail < 0) {
                        transitionTo(mIdleState);
                    } else {
                        int duration = mMediaPlayer.getDuration();
                        mPlay.onEvent(4, 7);
                        mPlay.onEvent(5, duration);
                        transitionTo(mCompletedState);
                    }
                }
            };
            mPlay.addTimer(tail2, flag, listener);
        }

        // time event
        int[] ats = mPlay.getProp(PlayProgram.PROP_TIME_EVENT);
        if (ats != null) {
            for (int at : ats) {
                mPlay.addTimer(at);
            }
        }

        // joint
        if (mPlay.mJointInfo != null) {
            // Each joint time event gets a timer whose next value becomes the offset passed to
            // jointSwitch.
            int[] jointJumps = mPlay.mJointInfo.getProp(PlayProgram.PROP_TIME_EVENT);
            MediaPlayInfo.OnTimerListener listener = new MediaPlayInfo.OnTimerListener() {
                @Override
                public void onTimer(int time, int flag, int next) {
                    jointSwitch(next);
                }
            };
            for (int jumpAt : jointJumps) {
                mPlay.addTimer(jumpAt, 0, listener);
            }
        }

        float[] volume = mPlay.getProp(PlayPackage.PROP_VOLUME);
        if (volume != null) {
            setVolume(volume);
        }

        // Luminance always goes through doConfig, so a missing value sets brightness -1.0F.
        doConfig(PlayPackage.PROP_LUMINANCE, mPlay.getProp(PlayPackage.PROP_LUMINANCE));
        setPosition();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String audioLang = mPlay.getProp(PlayPackage.PROP_AUDIO_LANG);
            String textLang = mPlay.getProp(PlayPackage.PROP_TEXT_LANG);

            if (audioLang != null) {
                setLang(Type.AUDIO, audioLang);
            }
            if (textLang != null) {
                setLang(Type.TEXT, textLang);
            }
        } else {
            Log.w(TAG, "doWithConfig:  selectTrack is not supported on android " + Build.VERSION.RELEASE);
        }
    }

    /**
     * Moves to the next part of a joint source without touching the player. It advances the joint
     * index and reports COMPLETED and STOPPED, then INITIALIZED through STARTED, so listeners see
     * a new program. Time events are re-added shifted by off. Example: off 120000 sets mJoinOffset
     * to -120000 and re-adds a time event at 5000 as 125000.
     */
    final void jointSwitch(int off) {
        Log.d(TAG, "jointSwitch offset: " + off);

        mPlay.mJointInfo.setIndex(mPlay.mJointInfo.getIndex() + 1);

        PlayInfo info = mPlay.mInfo;
        mPlay.onStateChangeTo(ProgramState.COMPLETED);
        mPlay.onStateChangeTo(ProgramState.STOPPED);

        mPlay.mJoinOffset = -off;
        mPlay.mInfo.merge(info);

        mPlay.onStateChangeTo(ProgramState.INITIALIZED);
        mPlay.onStateChangeTo(ProgramState.PREPARING);
        mPlay.onStateChangeTo(ProgramState.PREPARED);

        mPlay.removeTimers(null);

        int[] ats = mPlay.getProp(PlayProgram.PROP_TIME_EVENT);
        if (ats != null) {
            for (int at : ats) {
                mPlay.addTimer(at + off);
            }
        }

        mPlay.onStateChangeTo(ProgramState.STARTED);
    }

    /**
     * Tries to give a new play request to the running player by switching source instead of
     * restarting. This needs the switch-source capability and a PROP_INDEX of -4; otherwise it
     * returns false and leaves the message for BusyState. The request either waits as mSwitchPlay
     * for its details or replaces mPlay at once.
     */
    private boolean switchPlayEx(Message msg) {
        Log.d(TAG, "switchPlayEx " + msg);
        if (!mExtendPlayer.hasCap("com.ixraren.player.SWITCH_SOURCE")) {
            return false;
        }

        MediaPlayInfo target = (MediaPlayInfo) msg.obj;
        if (target.mInfo == null || target.getProp(PlayInfo.PROP_INDEX).intValue() != -4) {
            return false;
        }
        msg.obj = null;

        // A switch already waiting is dropped together with its list entry, and this one takes its
        // place.
        if (mSwitchPlay != null) {
            synchronized (this) {
                mPlayList.remove(0);
            }
            mSwitchPlay.onStateChangeTo(ProgramState.STOPPED);
            mSwitchPlay = null;
        }

        // updateProgram false: the details arrive later as MSG_PROGRAM_UPDATED, which
        // PreparedState handles.
        if (!target.mPlayer.updateProgram(this, target.mInfo)) {
            mSwitchPlay = target;

            return true;
        }

        // The details are ready: switch now, consume this request's list entry and stop the old
        // program.
        if (switchPlayEx(target)) {
            synchronized (this) {
                mPlayList.remove(0);
            }
            mPlay.onStateChangeTo(ProgramState.STOPPED);
            mPlay = target;

            return true;
        }

        return false;
    }

    /**
     * Switches the running player to player's info and starts playing; on failure error 200101 is
     * reported for that program.
     */
    private boolean switchPlayEx(MediaPlayInfo player) {
        Log.d(TAG, "switchPlayEx " + player);
        if (!switchSource(player.mInfo, true)) {
            player.onError("media", 200101);
            return false;
        }

        return true;
    }

    /**
     * Looks up the info's URL and headers and asks the extension to switch, passing 1 to play at
     * once or 0 otherwise. Without a URL it returns false.
     */
    private boolean switchSource(PlayInfo info, boolean play) {
        boolean handled = false;
        TreeMap<String, String> headers = new TreeMap<String, String>();
        String url = info.getPlayUrl(headers);
        if (url != null) {
            handled = mExtendPlayer.switchSource(url, headers, play ? 1 : 0);
        }

        return handled;
    }

    /**
     * Scratch pair for translateInfo and translateError, which rewrite the codes in place; used by
     * onInfo and onError(int, int).
     */
    private int[] mCode = new int[2];

    /**
     * Translates a player info code through the extension, then dispatches it. Code 1 is forwarded
     * only until the program is ready, followed by onTime to arm timers. 703 goes to onBandwidth,
     * and 10000 ends a source switch once no switches remain pending. Other positive codes are
     * forwarded, with 100 to 199 also logged as warnings. Always returns true.
     */
    final boolean onInfo(int what, int extra) {
        mCode[0] = what;
        mCode[1] = extra;
        mExtendPlayer.translateInfo(mCode);
        what = mCode[0];
        extra = mCode[1];

        switch (what) {
        case 1:
            Log.d(TAG, "onInfo ready extra: " + extra);
            if (!mPlay.mInfo.getStatus().isReady1()) {
                mPlay.onEvent(1, extra);
                onTime(0);
            }
            break;

        case 703:
            mPlay.mPlayer.onBandwidth(extra);
            break;

        case 10000:
            // Example: two quick quality changes make mSwitchPending 2. The first 10000 brings it
            // to 1; the second brings it to 0 and reports event 9 with the recorded switch-by
            // index, or with extra if that is negative.
            if (mPlay.mSwitchPending > 0 && --mPlay.mSwitchPending == 0) {
                int switchBy = mPlay.mInfo.getProp(PlayInfo.PROP_SWITCH_BY, -1);
                mPlay.onEvent(9, extra < 0 ? extra : switchBy);
            }
            break;

        default:
            if (what > 0) {
                if (what >= 100 && what < 200) {
                    Log.w(TAG, "onInfo: warning what: " + what + " extra: " + extra);
                }
                mPlay.onEvent(what, extra);
            }
            break;
        }

        return true;
    }

    final void onError(Exception e) {
        mPlay.onError("media", e);
    }

    /**
     * Lets the extension turn the player's codes into an error type and detail code, then reports
     * them for the current program.
     */
    final void onError(int what, int extra) {
        mCode[0] = what;
        mCode[1] = extra;
        String type = mExtendPlayer.translateError(mCode);
        extra = mCode[1];

        mPlay.onError(type, extra);
    }

    // public interface
    public void play(MediaTaskPlayer player, PlayInfo info, MediaProgramPlayerPool.Display display) {
        // The request is queued under the lock and then posted; the state machine starts it only
        // if no newer request is queued by then.
        MediaPlayInfo item = new MediaPlayInfo(player, info, display);
        synchronized (this) {
            mPlayList.add(item);
        }

        sendMessage(obtainMessage(MSG_CMD_PLAY, item));
    }

    /**
     * Asks the extension of the factory chosen for the main video's URL to combine the main and
     * inserted videos into one info. Creates that factory's player if needed, and returns null
     * when no factory fits.
     */
    public PlayInfo joint(PlayInfo mainVideo, PlayInfo adVideo) {
        TreeMap<String, String> headers = new TreeMap<String, String>();
        String url = mainVideo.getPlayUrl(headers);
        // The joint content type is added to the headers used for the factory lookup.
        headers.put("Content-Type", "joint/*");
        MediaPlayerFactory factory = createPlayer(url, headers);
        if (factory == null) {
            return null;
        }

        MediaExtensions ext = mMediaPlayerMap.get(factory);
        return ext.joint(mainVideo.getPackage(), mainVideo, adVideo);
    }

    /**
     * When nothing is queued and the current program already uses this joint info, the new info
     * replaces the current one in place with no restart. Otherwise the request is queued like
     * play().
     */
    public void play(MediaTaskPlayer player, PlayInfo info, PlayInfo joinInfo, MediaProgramPlayerPool.Display display) {
        synchronized (this) {
            if (!mPlayList.isEmpty() || mPlay == null || joinInfo != mPlay.mJointInfo) {
                MediaPlayInfo item = new MediaPlayInfo(player, info, display);
                item.mJointInfo = joinInfo;
                mPlayList.add(item);

                sendMessage(obtainMessage(MSG_CMD_PLAY, item));
            } else {
                mPlay.mInfo = info;
                mPlay.mJointInfo = joinInfo;
            }
        }
    }

    public void stop() {
        sendMessage(MSG_CMD_STOP);
    }

    public void pause() {
        sendMessage(MSG_CMD_PAUSE);
    }

    public void resume() {
        sendMessage(MSG_CMD_RESUME);
    }

    /**
     * The join-adjusted position is captured at call time, under the lock, to report as the seek
     * start; it is 0 when nothing is playing.
     */
    public void seekTo(int ms) {
        int jointPos = 0;
        synchronized (this) {
            if (mPlay != null && mMediaPlayer != null) {
                jointPos = mMediaPlayer.getCurrentPosition() + mPlay.mJoinOffset;
            }
        }

        sendMessage(obtainMessage(MSG_CMD_SEEK, ms, jointPos));
    }

    /**
     * Accepts or rejects a key at once. Keys in sConfigKeys are always accepted; quality, URL
     * select, narrator and perspective only when the current player can switch source. Accepted
     * keys take effect later in PreparingState or PreparedState and are unhandled in other states.
     */
    public <E> boolean config(PropConfigurableKey<E> key, E object) {
        boolean sw;
        synchronized (this) {
            sw = mExtendPlayer != null ? mExtendPlayer.hasCap("com.ixraren.player.SWITCH_SOURCE") : false;
        }
        if (!sConfigKeys.contains(key)) {
            if (!(sw && (key == PlayURL.PROP_QUALITY || key == PlayInfo.PROP_URL_SELECT || key == PlayURL.PROP_NARRATOR || key == PlayURL.PROP_PERSPECTIVE))) {
                return false;
            }
        }

        sendMessage(MSG_CMD_CONFIG, new Object[] { key, object });
        return true;
    }

    /**
     * Reports the result of updateProgram. arg1 1 means success, and info lets the waiting state
     * tell its own program from others.
     */
    public void onProgramUpdated(PlayInfo info, boolean success) {
        sendMessage(obtainMessage(MSG_PROGRAM_UPDATED, success ? 1 : 0, 0, info));
    }

    /**
     * Changes the stream URL without starting playback. Quality, narrator and perspective clear
     * PROP_URL_SELECT so the URL is chosen from those props again, while URL select sets the index
     * directly. On success the pending switch count grows, the switch-by index is recorded, event
     * 8 is sent and PROP_URL_SELECT is reported updated. On failure the old index is restored;
     * other keys return false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final boolean doConfigInPreparing(PropConfigurableKey<?> key, Object object) {
        boolean switchUrl = false;
        if (key == PlayURL.PROP_QUALITY) {
            Integer oldIndex = mPlay.getProp(PlayInfo.PROP_URL_SELECT);

            mPlay.setProp(PlayInfo.PROP_URL_SELECT, null);
            switchUrl = switchSource(mPlay.mInfo, false);
            if (switchUrl) {
                mPlay.mSwitchPending++;

                int switchIndex = PlayURL.getPropIndex(key);
                mPlay.mInfo.setProp(PlayInfo.PROP_SWITCH_BY, switchIndex);

                mPlay.onEvent(8, switchIndex);
                key = PlayInfo.PROP_URL_SELECT;
            } else {
                mPlay.setProp(PlayInfo.PROP_URL_SELECT, oldIndex);
            }
        } else if (key == PlayInfo.PROP_URL_SELECT) {
            Integer oldIndex = mPlay.getProp(PlayInfo.PROP_URL_SELECT);

            mPlay.setProp(PlayInfo.PROP_URL_SELECT, (Integer) object);
            switchUrl = switchSource(mPlay.mInfo, false);
            if (switchUrl) {
                mPlay.mSwitchPending++;
                mPlay.mInfo.setProp(PlayInfo.PROP_SWITCH_BY, -1);
                mPlay.onEvent(8, -1);
            } else {
                mPlay.setProp(PlayInfo.PROP_URL_SELECT, oldIndex);
            }
        } else if (key == PlayURL.PROP_NARRATOR || key == PlayURL.PROP_PERSPECTIVE) {
            Integer oldIndex = mPlay.getProp(PlayInfo.PROP_URL_SELECT);

            mPlay.setProp(PlayInfo.PROP_URL_SELECT, null);
            switchUrl = switchSource(mPlay.mInfo, false);
            if (switchUrl) {
                mPlay.mSwitchPending++;

                int switchIndex = PlayURL.getPropIndex(key);
                mPlay.mInfo.setProp(PlayInfo.PROP_SWITCH_BY, switchIndex);

                mPlay.onEvent(8, switchIndex);
                key = PlayInfo.PROP_URL_SELECT;
            } else {
                mPlay.setProp(PlayInfo.PROP_URL_SELECT, oldIndex);
            }
        }

        if (switchUrl && key != null) {
            Log.d(TAG, "doConfigInPreparing " + key);
            mPlay.onInfoUpdated(key);
        }

        return switchUrl;
    }

    /**
     * Applies a setting to the prepared player and reports the resulting property change. Volume,
     * luminance and zoom report nothing. Language changes report the matching track key, since
     * they work by choosing a track. Keys not listed go to doConfigInPreparing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final boolean doConfig(PropConfigurableKey<?> key, Object object) {
        boolean handled;
        if (key == PlayPackage.PROP_VOLUME) {
            handled = setVolume((float[]) object);
            key = null;
        } else if (key == PlayPackage.PROP_LUMINANCE) {
            if(object ==null){
                mPlay.mDisplay.setBrightness(-1.0F);
            } else {
                mPlay.mDisplay.setBrightness((Float) object);
            }
            handled = true;
            key = null;
        } else if (key == PlayPackage.PROP_AUDIO_LANG) {
            handled = setLang(Type.AUDIO, (String) object);
            key = PlayInfo.PROP_AUDIO_TRACK;
        } else if (key == PlayPackage.PROP_TEXT_LANG) {
            handled = setLang(Type.TEXT, (String) object);
            key = PlayInfo.PROP_TEXT_TRACK;
        } else if (key == PlayInfo.PROP_AUDIO_TRACK) {
            handled = setTrack(Type.AUDIO, (Integer) object);
        } else if (key == PlayInfo.PROP_TEXT_TRACK) {
            handled = setTrack(Type.TEXT, (Integer) object);
        } else if (key == PlayPackage.PROP_ZOOM_MODE) {
            handled = setPosition();
            key = null;
        } else {
            return doConfigInPreparing(key, object);
        }

        if (handled && key != null) {
            mPlay.onInfoUpdated(key);
        }
        return handled;
    }

    /**
     * One value sets both channels; two or more set left and right from the first two. An empty
     * array changes nothing and returns false.
     */
    private boolean setVolume(float[] vols) {
        boolean changed = false;
        if (vols.length != 0) {
            try {
                if (vols.length == 1) {
                    mMediaPlayer.setVolume(vols[0], vols[0]);
                } else {
                    mMediaPlayer.setVolume(vols[0], vols[1]);
                }
                changed = true;
            } catch (Exception e) {
                Log.w(TAG, "setVolume", e);
            }
        }

        return changed;
    }

    /**
     * Selects the first track of the type whose language equals lang, or deselects when lang is
     * null. Returns false when no track list exists or no track matches.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean setLang(TrackInfo.Type type, String lang) {
        TrackInfo[] tracks = mPlay.getProp(PlayInfo.PROP_TRACKS);
        if (tracks == null) {
            return false;
        }

        if (lang == null) {
            return setTrack(type, null);
        }

        for (int i = 0; i < tracks.length; ++i) {
            if (tracks[i].getType() == type && lang.equals(tracks[i].getLanguage())) {
                return setTrack(type, i);
            }
        }

        return false;
    }

    /**
     * Property key for a type's selected track; types other than audio and text have none.
     */
    private static PropConfigurableKey<Integer> trackTypePropKey(TrackInfo.Type type) {
        switch (type) {
        case AUDIO:
            return PlayInfo.PROP_AUDIO_TRACK;

        case TEXT:
            return PlayInfo.PROP_TEXT_TRACK;

        default:
            return null;
        }
    }

    /**
     * Selects track index track for the type, or deselects with null; the index must be inside the
     * list and of the requested type. Text tracks are deselected in the player, while for audio
     * null only clears the property. Returns true also when nothing changed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean setTrack(TrackInfo.Type type, Integer track) {
        Log.d(TAG, "setTrack type=" + type + ", index=" + track);

        PlayInfo.TrackInfo[] tracks = mPlay.getProp(PlayInfo.PROP_TRACKS);
        if (tracks == null) {
            return false;
        }

        if (track != null && (track >= tracks.length || tracks[track].getType() != type)) {
            return false;
        }

        PropConfigurableKey<Integer> key = trackTypePropKey(type);
        Integer oldTrack = mPlay.getProp(key);
        try {
            if (oldTrack != track) {
                if (track != null) {
                    (mMediaPlayer).selectTrack(track);
                } else if (oldTrack != null && type == TrackInfo.Type.TEXT) {
                    (mMediaPlayer).deselectTrack(oldTrack);
                }

                mPlay.setProp(key, track);
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "setTrack", e);
            return false;
        }
    }

    /**
     * Hands the current info to the display view, if there is one; used after size and zoom
     * changes. Always returns true.
     */
    final boolean setPosition() {
        synchronized (this) {
            if (mPlay.mDisplay.mDisplayView != null) {
                mPlay.mDisplay.mDisplayView.setPlayInfo(mPlay.mInfo);
            }
            return true;
        }
    }

    /**
     * Stores the position, lets the program fire due timers and schedules the next MSG_ON_TIMER.
     * mPlay.onTime returns the next timer time, and if that equals the position it is asked again
     * with event 0. Example: at 12000 with the next timer at 15000, MSG_ON_TIMER is posted in 3000
     * ms; a result at or below 12000 schedules nothing.
     */
    final void onTime(int event) {
        removeMessages(MSG_ON_TIMER);

        int pos = getCurrentPosition();
        Log.v(TAG, "onTime event: " + event + ", pos: " + pos);
        if (pos >= 0) {
            mPlay.mInfo.getStatus().setPosition(pos);

            int pos2 = mPlay.onTime(event, pos);
            Log.v(TAG, "onTime pos2: " + pos2);
            if (pos2 == pos) {
                pos2 = mPlay.onTime(0, pos);
                Log.v(TAG, "onTime pos2: " + pos2);
            }
            if (pos2 > pos) {
                sendMessageDelayed(obtainMessage(MSG_ON_TIMER, 0, 0, mMediaPlayer), pos2 - pos);
            }
        }
    }

    private void updateSurface(MediaProgramPlayerPool.Display display) {
        sendMessage(MSG_UPDATE_SURFACE, display);
    }

    /**
     * 0 while no player is held.
     */
    public int getDuration() {
        synchronized (this) {
            return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
        }
    }

    /**
     * Program position in ms. While a live-shift start clock is set, each call extends the stored
     * duration by the uptime since that clock. While seeking, before ready or during a switch, the
     * stored status position is returned; otherwise the player's position plus the join offset.
     */
    public int getCurrentPosition() {
        synchronized (this) {
            if (mPlay != null && mPlay.mStartTimeClock > 0) {
                int duration = mPlay.getProp(PlayProgram.PROP_DURATION, 0) + (int) (SystemClock.uptimeMillis() - mPlay.mStartTimeClock);
                mPlay.setProp(PlayInfo.PROP_DURATION, duration);
            }

            if (mPlay != null) {
                if (mPlay.mInfo.getStatus().isSeeking()) {
                    return mPlay.mInfo.getStatus().getPosition();
                } else if (!mPlay.mInfo.getStatus().isReady1()) {
                    return mPlay.mInfo.getStatus().getPosition();
                } else if (mPlay.mInfo.getStatus().isSwitching2()) {
                    return mPlay.mInfo.getStatus().getPosition();
                }
            }

            return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() + mPlay.mJoinOffset : 0;
        }
    }

    public boolean isPlaying() {
        synchronized (this) {
            return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
        }
    }

    /**
     * Live shift is a capability of the extension; false while no player is held.
     */
    public boolean canLiveShift() {
        synchronized (this) {
            return mMediaPlayer != null ? mExtendPlayer.hasCap("com.ixraren.player.LIVE_SHIFT") : false;
        }
    }

    public void doQuit() {
        quit();
    }

    /**
     * Names messages in the state machine's own log.
     */
    @Override
    protected String getWhatToString(int what) {
        return sMsgNames[what];
    }

    /**
     * The current message only if it was sent to this machine's handler, else null.
     */
    public Message getRealCurrentMessage() {
        Message msg = super.getCurrentMessage();
        return msg == null || msg.getTarget() != getHandler() ? null : msg;
    }

    @Override
    public String toString() {
        return TAG + " " + mTid + " " + getCurrentState().getName() + " " + getRealCurrentMessage();
    }

    /**
     * Writes the fields, then the state machine's own dump; an Error from that dump is logged
     * instead of thrown.
     */
    @Override
    public void dump(Dumpper out) {
        out.dump("mFirstBlockTime", Long.valueOf(mFirstBlockTime));
        out.dump("mMediaPlayerMap", mMediaPlayerMap);
        out.dump("mMediaPlayer", mMediaPlayer);
        out.dump("mExtendPlayer", mExtendPlayer);
        out.dump("mPendingPlayer", mPendingPlayer);
        out.dump("mPendingDisplay", mPendingDisplay);
        out.dump("mPlayList", mPlayList);
        out.dump("mPlay", mPlay);
        out.dump("mSwitchPlay", mSwitchPlay);
        out.dump("Last Message", (getRealCurrentMessage() == null ? "<null>" : sMsgNames[getCurrentMessage().what]));
        out.dump("StateMachine", new Dumpable() {
            public String toString() {
                return getCurrentState().getName();
            }

            public void dump(Dumpper out) {
                PrefixPrintWriter pw = new PrefixPrintWriter(out);
                try {
                    MediaProgramPlayer.this.dump(null, pw, null);
                } catch (Error e) {
                    Log.w(TAG, "dump", e);
                }
            }
        });
    }

    /**
     * Logs messages that no state in the current chain handled, such as a config command while
     * idle.
     */
    @Override
    protected void unhandledMessage(Message msg) {
        super.unhandledMessage(msg);
        Log.d(TAG, "unhandledMessage: state: " + getCurrentState().getName() + ", what: " + msgWhatName(msg.what));
    }

    private static String msgWhatName(int what) {
        return what < sMsgNames.length ? sMsgNames[what] : "Unknown message " + what;
    }

    /**
     * Each player callback posts a message with the player in obj, so the states can ignore
     * players that are no longer current. Returning false tells MediaPlayer the error was not
     * handled here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError: what=" + what + ", extra=" + extra);
        sendMessage(obtainMessage(MSG_ON_ERROR, what, extra, mp));
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
        sendMessage(MSG_ON_COMPLETE, mp);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d(TAG, "onSeekComplete");
        sendMessage(MSG_ON_SEEK_COMPLETE, mp);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");
        sendMessage(MSG_ON_PREPARED, mp);
    }

    /**
     * Returns true to MediaPlayer; the code itself is processed later on the state machine thread.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        sendMessage(obtainMessage(MSG_ON_INFO, what, extra, mp));
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        sendMessage(obtainMessage(MSG_ON_BUFFERING_UPDATE, percent, 0, mp));
    }

    /**
     * Draws subtitles straight from the callback thread, under the lock, instead of through the
     * state machine.
     */
    public void onTimedText(MediaPlayer mp, TimedText text) {
        synchronized (this) {
            if (mPlay != null) {
                mPlay.mDisplay.mDisplayView.drawText(text);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.d(TAG, "onVideoSizeChanged: width=" + width + ", height=" + height);
        sendMessage(obtainMessage(MSG_ON_VIDEO_SIZE_CHANGED, width, height, mp));
    }

}
