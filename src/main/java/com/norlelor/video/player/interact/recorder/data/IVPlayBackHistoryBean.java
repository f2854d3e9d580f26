/*
 * Wraps one IVHistoryBlockInfo as a playback history record and answers IIVPlaybackHistory queries
 * by reading through to that block. Only the block is written to a Parcel; the script URL exists
 * only on the in-memory instance.
 */
package com.norlelor.video.player.interact.recorder.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放历史记录
 */
public class IVPlayBackHistoryBean implements Parcelable, IIVPlaybackHistory {
    /**
     * 播放节点信息
     */
    private IVHistoryBlockInfo mBlockInfo;

    /**
     * 上报脚本链接, 不参与序列化
     */
    private String mLaunchvideoScriptUrl;

    public IVPlayBackHistoryBean() {
    }

    protected IVPlayBackHistoryBean(Parcel in) {
        // Pairs with writeToParcel. The script URL is not read back, so an unparceled copy returns
        // null from getLaunchvideoScriptUrl until it is set again.
        mBlockInfo = in.readParcelable(IVHistoryBlockInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBlockInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getBlockInfo
     * @return IVHistoryBlockInfo
     */
    public IVHistoryBlockInfo getBlockInfo() {
        return mBlockInfo;
    }

    /**
     * setBlockInfo
     * @param blockInfo blockInfo
     */
    public void setBlockInfo(IVHistoryBlockInfo blockInfo) {
        mBlockInfo = blockInfo;
    }

    public static final Creator<IVPlayBackHistoryBean> CREATOR = new Creator<IVPlayBackHistoryBean>() {
        @Override
        public IVPlayBackHistoryBean createFromParcel(Parcel in) {
            return new IVPlayBackHistoryBean(in);
        }

        @Override
        public IVPlayBackHistoryBean[] newArray(int size) {
            return new IVPlayBackHistoryBean[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IVPlayBackHistoryBean{");
        sb.append(" BlockInfo= ").append(mBlockInfo);
        sb.append(" LaunchvideoScriptUrl= ").append(mLaunchvideoScriptUrl);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String getTvid() {
        // Returns "" only when no block is attached; an attached block with no tvid still gives
        // null, and getPlayTime behaves the same way.
        return null == mBlockInfo ? "" : mBlockInfo.getTvid();
    }

    @Override
    public String getLaunchvideoScriptUrl() {
        return mLaunchvideoScriptUrl;
    }

    /**
     * Returns its argument, so a caller can store the value and use it in one expression.
     */
    public String setLaunchvideoScriptUrl(String launchvideoScriptUrl) {
        mLaunchvideoScriptUrl = launchvideoScriptUrl;
        return launchvideoScriptUrl;
    }

    @Override
    public String getPlayTime() {
        return null == mBlockInfo ? "" : mBlockInfo.getPlaytime();
    }
}
