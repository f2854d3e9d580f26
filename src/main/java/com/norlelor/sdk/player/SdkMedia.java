package com.norlelor.sdk.player;

import java.util.Map;

/**
 * The SDK's own media item.
 */
public class SdkMedia implements IMedia {

    private String mTvId;
    private String mAlbumId;
    private boolean mIsVip;
    private boolean mIsLive;
    private int mLiveType;
    private String mLiveChannelId;
    private String mLiveProgramId;
    private long mStartPosition = -1;
    private String mDirectUrl;
    private int mChannelId;
    private String mVid;
    private long mPlayLength;
    private int mDrmType;
    private int mMediaType;
    private Map<String, Object> mExtra;
    private int mMediaSource;
    private int mInteractType = -1;

    public SdkMedia() {
    }

    @Override
    public String getTvId() {
        return mTvId;
    }

    @Override
    public void setTvId(String tvId) {
        mTvId = tvId;
    }

    @Override
    public String getAlbumId() {
        return mAlbumId;
    }

    @Override
    public void setAlbumId(String albumId) {
        mAlbumId = albumId;
    }

    @Override
    public boolean isVip() {
        return mIsVip;
    }

    @Override
    public void setIsVip(boolean isVip) {
        mIsVip = isVip;
    }

    @Override
    public boolean isLive() {
        return mIsLive;
    }

    @Override
    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
    }

    @Override
    public int getLiveType() {
        return mLiveType;
    }

    @Override
    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    @Override
    public String getLiveChannelId() {
        return mLiveChannelId;
    }

    @Override
    public void setLiveChannelId(String liveChannelId) {
        mLiveChannelId = liveChannelId;
    }

    @Override
    public String getLiveProgramId() {
        return mLiveProgramId;
    }

    @Override
    public void setLiveProgramId(String liveProgramId) {
        mLiveProgramId = liveProgramId;
    }

    @Override
    public long getStartPosition() {
        return mStartPosition;
    }

    @Override
    public void setStartPosition(long startPosition) {
        mStartPosition = startPosition;
    }

    @Override
    public String getDirectUrl() {
        return mDirectUrl;
    }

    @Override
    public void setDirectUrl(String directUrl) {
        mDirectUrl = directUrl;
    }

    @Override
    public int getChannelId() {
        return mChannelId;
    }

    @Override
    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    @Override
    public String getVid() {
        return mVid;
    }

    @Override
    public void setVid(String vid) {
        mVid = vid;
    }

    @Override
    public long getPlayLength() {
        return mPlayLength;
    }

    @Override
    public void setPlayLength(long length) {
        mPlayLength = length;
    }

    @Override
    public int getDrmType() {
        return mDrmType;
    }

    @Override
    public void setDrmType(int type) {
        mDrmType = type;
    }

    @Override
    public int getMediaType() {
        return mMediaType;
    }

    @Override
    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public Map<String, Object> getExtra() {
        return mExtra;
    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        mExtra = extra;
    }

    @Override
    public int getMediaSource() {
        return mMediaSource;
    }

    @Override
    public void setMediaSource(int from) {
        mMediaSource = from;
    }

    @Override
    public int getInteractType() {
        return mInteractType;
    }

    @Override
    public void setInteractType(int type) {
        mInteractType = type;
    }

    /** The SDK keeps no downloads: every media plays online. */
    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public String toString() {
        return "SdkMedia{tvId=" + mTvId + ", albumId=" + mAlbumId + ", live=" + mIsLive
                + ", url=" + mDirectUrl + ", start=" + mStartPosition + "}";
    }
}
