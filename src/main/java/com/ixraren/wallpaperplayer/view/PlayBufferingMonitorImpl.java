/*
 * Tracks buffering spans for one PlayInfoForUIImpl and raises three kinds of event on it: one when
 * enough recent spans pile up, one for each mLongTime that a span stays open, and one after a
 * quiet window with no buffering. Player events open a span (what 2) and close it (what 3). Closed
 * spans stay in mBufferingTimes, newest first, until mEffectiveTime has passed since their end.
 * onTimeTick drives the timeouts and prunes old spans, so its time must come from the
 * SystemClock.uptimeMillis clock used for every stamp here. Task and play switches clear all
 * history and, when something new starts, open a span at once.
 */
package com.ixraren.wallpaperplayer.view;

import android.os.SystemClock;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.view.PlayBufferingMonitor;
import com.ixraren.player.view.PlayInfoForUI;
import com.ixraren.player.view.PlayInnerInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayBufferingMonitorImpl extends PlayBufferingMonitor implements Dumpable, PlayInfoForUI.IStableListener {

    /**
     * Uses the base class name, so log output reads PlayBufferingMonitor.
     */
    private static final String TAG = PlayBufferingMonitor.class.getSimpleName();

    private PlayInfoForUIImpl mBigInfo;
    /**
     * Milliseconds a closed span keeps counting toward the recent total, and the quiet time needed
     * before the no-buffering event.
     */
    private long mEffectiveTime = 300000; // 有效时间，5分钟
    /**
     * Closed spans shorter than this are dropped from the history.
     */
    private long mMinTime = 500; // 最小时间
    /**
     * History size at which addBufferingInfo raises its event.
     */
    private int mManyTimes = 5;
    /**
     * A span that began during a seek is recorded only if it lasts longer than this, and an open
     * span raises an event each time this much passes.
     */
    private long mLongTime = 60000;

    /**
     * Newest first, so checkBufferings can prune from the tail.
     */
    private List<BufferingInfo> mBufferingTimes = new ArrayList<>();
    private BufferingInfo mCurBuffering;
    /**
     * Start of the open span, or the time of its last long-stall event; sets the repeat interval
     * in onTimeTick.
     */
    private long mLastBufferStart = 0;
    /**
     * Stamped when a span closes or history resets; 0 disables the quiet-window event until the
     * next stamp.
     */
    private long mLastBufferEnd = 0;

    public PlayBufferingMonitorImpl(PlayInfoForUIImpl info) {
        this(info, 60000, 300000, 5, 500);
    }

    /**
     * Registers itself as a listener on info, so info must be non-null; all times are
     * milliseconds.
     */
    public PlayBufferingMonitorImpl(PlayInfoForUIImpl info, int longTime, int effectiveTime, int manyTimes, int minTime) {
        super();
        mBigInfo = info;
        mLongTime = longTime;
        mEffectiveTime = effectiveTime;
        mManyTimes = manyTimes;
        mMinTime = minTime;
        mBigInfo.addListener(this);
    }

    public void onTaskSwitch(BasePlayer player) {
        reset();
        if (player != null) {
            mCurBuffering = createBufferInfo();
        } else {
            // With no player, zeroing the end stamp keeps onTimeTick from raising the quiet-window
            // event.
            mLastBufferEnd = 0;
        }
    }

    private void reset() {
        mBufferingTimes.clear();
        resetCurBuffer();
    }

    private void resetCurBuffer() {
        mCurBuffering = null;
        mLastBufferStart = 0;
        // Restarts the quiet window from now.
        mLastBufferEnd = SystemClock.uptimeMillis();
    }

    public void onPlaySwitch(PlayInfo info) {
        reset();
        // check for buffering
        if (info != null) {
            mCurBuffering = createBufferInfo();
        }
    }

    public void onPackageReady(PlayPackage pack) {

    }

    public void onSpotStart(PlayInfoForUI spotInfo) {
        new PlayBufferingMonitorImpl((PlayInfoForUIImpl) spotInfo, 15000, 45000, 3, 500);
    }

    public void onSpotStop(PlayInfoForUI spotInfo) {

    }

    public void onStatusChange(PlayStatus status) {

    }

    public void onEvent(int what, int extra) {
        if (what == 1) {
            reset();
        } else if (what == 2) {
            mCurBuffering = createBufferInfo();
            // A span that begins while seeking is kept only as mCurBuffering and joins the history
            // on close only if it exceeded mLongTime.
            if (mBigInfo.mStatus != null && !mBigInfo.mStatus.isSeeking()) {
                addBufferingInfo(mCurBuffering);
            }
        } else if (what == 3) {
            if (mCurBuffering != null) {
                mCurBuffering.mEndTime = SystemClock.uptimeMillis();
                Log.e(TAG, "mCurBuffering dur:" + mCurBuffering.getDuration());
                // With the defaults, a seek span closed after 70000 ms is added here. A span of
                // 300 ms, or one whose end is not after its start (getDuration gives -1), is
                // removed instead.
                if (!mBufferingTimes.contains(mCurBuffering) && mCurBuffering.getDuration() > mLongTime) {
                    addBufferingInfo(mCurBuffering);
                } else if (mCurBuffering.getDuration() < mMinTime) {
                    mBufferingTimes.remove(mCurBuffering);
                    Log.e(TAG, "mCurBuffering1 dur:" + mCurBuffering.getDuration());
                }
            } else if (!mBufferingTimes.isEmpty()) {
                // With no open span, the newest history entry takes the end stamp.
                mBufferingTimes.get(0).mEndTime = SystemClock.uptimeMillis();
            }
            // Every end event clears the open span and restarts the quiet window.
            resetCurBuffer();
        }
    }

    private BufferingInfo createBufferInfo() {
        long now = SystemClock.uptimeMillis();
        BufferingInfo bi = new BufferingInfo(now);
        // Creating a span also starts its long-stall timer.
        mLastBufferStart = now;
        return bi;
    }

    public void onTimeTick(long time) {
        if (mCurBuffering == null) {
            if (mLastBufferEnd + mEffectiveTime <= time) { // 已经没有buffering，有效检查结束，通知结束
                if (mBufferingTimes.isEmpty() && mLastBufferEnd > 0) { // 再次确认，这里不清理
                    // Fires once, because zeroing mLastBufferEnd stops repeats until a reset
                    // stamps it again.
                    mBigInfo.notifyEvent(65538, 0);
                    mLastBufferEnd = 0;
                }
            }
        } else if (mLastBufferStart + mLongTime <= time) { // 超时long时间，通知超时
            // Reports elapsed seconds rounded to the nearest: 60400 ms gives (60400+500)/1000 =
            // 60, and 60600 ms gives 61. Moving mLastBufferStart to now spaces repeats by
            // mLongTime.
            mBigInfo.notifyEvent(65537, (int) ((time - mCurBuffering.mStartTime + 500) / 1000));
            mLastBufferStart = SystemClock.uptimeMillis();
        }
        checkBufferings(time);
    }

    private void checkBufferings(long time) {
        // 清理过去的buffering
        long endTime = 0;
        // Walks from the oldest entry and stops at the first one that is still open (end -1) or
        // still inside the window. With a 300000 ms window, a span ended at 100000 is removed once
        // time passes 400000.
        while (!mBufferingTimes.isEmpty() && endTime == 0) {
            endTime = mBufferingTimes.get(mBufferingTimes.size() - 1).mEndTime;
            if (endTime > 0 && endTime + mEffectiveTime < time) { // 一个buffering有效检查结束，移除
                mBufferingTimes.remove(mBufferingTimes.size() - 1);
                endTime = 0;
            }
        }
    }

    private void addBufferingInfo(BufferingInfo bi) {
        Log.e(TAG, "addBufferingInfo" + bi);
        // Inserting at the head keeps newest-first order. The event carries the history size and
        // repeats on every add while the size stays at or above mManyTimes.
        mBufferingTimes.add(0, bi);
        // 频繁buffering判断
        if (mBufferingTimes.size() >= mManyTimes) {
            mBigInfo.notifyEvent(65536, mBufferingTimes.size());
        }
    }

    public void dump(Dumpper dump) {
        dump.dump("mCurBuffering", mCurBuffering);
        dump.dump("mBufferingTimes", mBufferingTimes);
        dump.dump("mLastBufferStart", mLastBufferStart);
        dump.dump("mLastBufferEnd", mLastBufferEnd);
    }

    public void onInnerInfoChange(PlayInnerInfo oldValue, PlayInnerInfo newValue) {
    }

    /**
     * One buffering span in uptime milliseconds; mEndTime of -1 means it is still open.
     */
    class BufferingInfo {

        long mStartTime;
        long mEndTime;

        public BufferingInfo(long time) {
            mStartTime = time;
            mEndTime = -1;
        }

        public long getDuration() {
            long dur = mEndTime - mStartTime;
            // Returns -1 for an open span or a non-positive length, so such spans count as shorter
            // than mMinTime.
            return dur <= 0 ? -1 : dur;
        }

        @Override
        public String toString() {
            return "BufferingInfo" + mStartTime + " - " + mEndTime;
        }
    }

}
