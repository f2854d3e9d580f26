package com.norlelor.sdk.player;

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
    public String toString() {
        return "SdkMedia{tvId=" + mTvId + ", albumId=" + mAlbumId + ", live=" + mIsLive
                + ", url=" + mDirectUrl + ", start=" + mStartPosition + "}";
    }
}
