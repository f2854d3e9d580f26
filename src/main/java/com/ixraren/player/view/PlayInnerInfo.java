/*
 * Holds the transient UI adjustment state for the player: a seek, luminance or volume adjustment,
 * plus toast text and a full-screen flag. It reports each change to its owner along with a
 * snapshot of the previous values. Every setter mutates fields and then calls notifyChange, which
 * passes the owner the snapshot and this object, then copies the current values into the snapshot.
 * The public constructor creates that snapshot with the private one. The snapshot has no owner and
 * is only ever written through apply, so it never notifies.
 */
package com.ixraren.player.view;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.player.core.PlayInfo;

public class PlayInnerInfo implements Dumpable {

    /**
     * Half-width of the band around the seek start, in the same units as the duration, inside
     * which no direction is reported.
     */
    private static final int SEEK_BOUND = 10000;

    public static final int SEEK_DIR_ADD = 1 << 1;

    public static final int SEEK_DIR_SUB = 1 << 0;

    public static final int ADJUST_LUMINANCE = 1 << 2;

    public static final int ADJUST_VOLUME = 1 << 3;

    public static final int MOVE_NONE = 0;

    /**
     * Equals SEEK_DIR_ADD | SEEK_DIR_SUB (3), so isSeeking stays true while the direction is still
     * undecided.
     */
    public static final int SEEK_DIR_IGN = MOVE_NONE | SEEK_DIR_ADD | SEEK_DIR_SUB;

    /**
     * Current move kind: a seek direction, ADJUST_LUMINANCE, ADJUST_VOLUME or MOVE_NONE.
     */
    private int mMoveType;

    /**
     * mMoveBegin and mMovePos are shared by seek, luminance and volume. Whichever mode is active
     * owns them, which is why getLuminance and getVolume both return mMovePos.
     */
    private int mMoveBegin;

    private int mMovePos;

    private String mToastText;

    private boolean mIsFullScreen = false;

    /* speed */
    private static final float LUMINANCE_SPEED = 0.2f;

    private static final float VOLUME_SPEED = 0.2f;

    /**
     * A drag offset of 2.5 moves the seek position by 2500 units from the start.
     */
    private static final float SEEK_SPEED = 1000;

    private static final int LUMINANCE_MAX = 100;

    private static final int VOLUME_MAX = 100;

    private PlayInfoForUI mOwner;

    /**
     * Values as last delivered to the owner; passed as the old state in notifyChange.
     */
    private PlayInnerInfo mOld;

    private boolean mBusy;

    /**
     * Set when a change arrives while a notification is in progress, and consumed by the loop in
     * notifyChange.
     */
    private boolean mPending;

    private PlayInnerInfo() {
    }

    public PlayInnerInfo(PlayInfoForUI owner) {
        mOwner = owner;
        mOld = new PlayInnerInfo();
    }

    public boolean isSeeking() {
        return (mMoveType & (SEEK_DIR_ADD | SEEK_DIR_SUB)) != 0;
    }

    public int getSeekBegin() {
        return mMoveBegin;
    }

    public int getSeekPosition() {
        return mMovePos;
    }

    /**
     * Negative when the seek has moved back past its start.
     */
    public int getSeekDistance() {
        return mMovePos - mMoveBegin;
    }

    public int getSeekDirection() {
        return mMoveType;
    }

    public boolean isAdjustLuminance() {
        return mMoveType == ADJUST_LUMINANCE;
    }

    public int getLuminance() {
        return mMovePos;
    }

    public boolean isAdjustVolume() {
        return mMoveType == ADJUST_VOLUME;
    }

    public int getVolume() {
        return mMovePos;
    }

    public String getToastText() {
        return mToastText;
    }

    public boolean isFull() {
        return mIsFullScreen;
    }

    /**
     * Clears the move and the toast but leaves the full-screen flag as it is.
     */
    public void reset() {
        mMoveType = MOVE_NONE;
        mMoveBegin = 0;
        mMovePos = 0;
        mToastText = "";

        notifyChange();
    }

    public void setSeeking(boolean isSeeking, int startPos) {
        if (isSeeking) {
            mMoveType = SEEK_DIR_IGN;
            mMoveBegin = startPos;
            mMovePos = startPos;
        } else {
            mMoveType = MOVE_NONE;
            mMoveBegin = 0;
            mMovePos = 0;
        }
        notifyChange();
    }

    public void setSeekPosition(float offset) {

        // The offset is scaled from the start, not from the last position. With start 30000 and
        // offset -40, pos is -10000, clamped to 0. Without a known duration, max is 0 and every
        // position clamps to 0.
        int pos = mMoveBegin + (int) (offset * SEEK_SPEED);
        int max = mOwner.mInfo.getProp(PlayInfo.PROP_DURATION, 0);

        if (pos < 0) {
            pos = 0;
        } else if (pos > max) {
            pos = max;
        }
        setSeekPosition(pos);
    }

    /**
     * This overload does no clamping; only the float overload bounds pos to the duration.
     */
    public void setSeekPosition(int pos) {

        // With begin 50000, pos 55000 is inside the band, giving IGN. Next, pos 65000 after 55000
        // gives ADD. Then pos 35000 after 65000 gives SUB. The third branch is reached only when
        // pos equals mMovePos, so holding still below the start keeps reporting SUB.
        if (pos + SEEK_BOUND > mMoveBegin && pos < mMoveBegin + SEEK_BOUND) {
            mMoveType = SEEK_DIR_IGN;
        } else if (pos < mMovePos) {
            mMoveType = SEEK_DIR_SUB;
        } else if (pos <= mMovePos && pos < mMoveBegin) {
            mMoveType = SEEK_DIR_SUB;
        } else {
            mMoveType = SEEK_DIR_ADD;
        }
        mMovePos = pos;
        notifyChange();
    }

    public void setAdjustLuminance(boolean isTrue, int startVal) {
        if (isTrue) {
            mMoveType = ADJUST_LUMINANCE;
            mMoveBegin = startVal;
            mMovePos = startVal;
        } else {
            mMoveType = MOVE_NONE;
            mMoveBegin = 0;
            mMovePos = 0;
        }
        notifyChange();
    }

    public void setLuminance(float offset) {
        // With a start of 50, an offset of 100 gives 70, and an offset of 300 gives 110, which
        // clamps to LUMINANCE_MAX.
        mMovePos = mMoveBegin + (int) (offset * LUMINANCE_SPEED);

        if (mMovePos < 0) {
            mMovePos = 0;
        } else if (mMovePos > LUMINANCE_MAX) {
            mMovePos = LUMINANCE_MAX;
        }

        notifyChange();
    }

    public void setAdjustVolume(boolean isTrue, int startVal) {
        if (isTrue) {
            mMoveType = ADJUST_VOLUME;
            mMoveBegin = startVal;
            mMovePos = startVal;
        } else {
            mMoveType = MOVE_NONE;
            mMoveBegin = 0;
            mMovePos = 0;
        }
        notifyChange();
    }

    public void setVolume(float offset) {
        // Same scaling and clamping as luminance, against VOLUME_MAX.
        mMovePos = mMoveBegin + (int) (offset * VOLUME_SPEED);

        if (mMovePos < 0) {
            mMovePos = 0;
        } else if (mMovePos > VOLUME_MAX) {
            mMovePos = VOLUME_MAX;
        }

        notifyChange();
    }

    public void setToastText(String text) {
        mToastText = text;

        notifyChange();
    }

    public void setFull(boolean isFull) {
        mIsFullScreen = isFull;
        
        notifyChange();
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mMoveType", mMoveType);
        dumpper.dump("mMoveBegin", mMoveBegin);
        dumpper.dump("mMovePos", mMovePos);
        dumpper.dump("mToastResId", mToastText);
        dumpper.dump("mIsFullScreen", mIsFullScreen);
    }

    // Re-entrant changes during notification are coalesced into another pass.
    private void notifyChange() {
        // A setter called by the owner during delivery only marks mPending. After the outer pass
        // copies the snapshot, the loop delivers again with the first pass's values as old, so
        // nested changes are never reported against stale old values or recursively.
        if (!mBusy) {
            do {
                mBusy = true;
                mOwner.notifyInnerInfoChange(mOld, this);
                // Copying only after delivery lets the owner compare old against new during the
                // callback.
                mOld.apply(this);
                mBusy = false;
                if (!mPending) {
                    break;
                }
                mPending = false;
            } while (true);
        } else {
            mPending = true;
        }
    }

    private void apply(PlayInnerInfo info) {
        mMoveType = info.mMoveType;
        mMoveBegin = info.mMoveBegin;
        mMovePos = info.mMovePos;
        mToastText = info.mToastText;
        mIsFullScreen = info.mIsFullScreen;
    }

}
