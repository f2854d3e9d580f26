/*
 * Plain mutable holder describing one video to preload, filled through setters and read back
 * through getters. Nothing is validated or derived. Unset fields keep the Java defaults of null,
 * false and zero. The class has no synchronization, so an instance shared between threads needs
 * outside coordination.
 */
package com.norlelor.sdk.player;

public class PreloadVideoInfo {
    private String mTvId;
    private boolean mIsVip;
    private int mBitStreamLevel;
    private int mBid;
    private long mStartTime;
    private int mVideoType;
    private int mPreloadMode;

    public String getTvId() {
        return mTvId;
    }

    public void setTvId(String mTvId) {
        this.mTvId = mTvId;
    }

    public boolean isVip() {
        return mIsVip;
    }

    public void setVip(boolean mIsVip) {
        this.mIsVip = mIsVip;
    }

    public int getBitStreamLevel() {
        return mBitStreamLevel;
    }

    public void setBitStreamLevel(int mBitStreamLevel) {
        this.mBitStreamLevel = mBitStreamLevel;
    }

    public int getBid() {
        return mBid;
    }

    public void setBid(int mBid) {
        this.mBid = mBid;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setVideoType(int mVideoType) {
        this.mVideoType = mVideoType;
    }

    public int getPreloadMode() {
        return mPreloadMode;
    }

    public void setPreloadMode(int mPreloadMode) {
        this.mPreloadMode = mPreloadMode;
    }

}
