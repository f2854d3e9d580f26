/*
 * Holds one story node of an interactive playback record as plain fields, and carries it between
 * Android components through Parcelable. Parcel reading and writing must visit the nine fields in
 * the same order, so a new field has to be added at the same position in both places. The ending
 * flag is kept as a three-state int rather than a boolean. The clone method gives the copy that
 * IVStoryLineActivePath uses when it turns a path into beans.
 */
package com.norlelor.video.player.interact.recorder.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放节点信息
 */
public class IVHistoryBlockInfo implements Parcelable, Cloneable {

    private String mAlbumId;

    /**
     * 进入剧集时的 tvId
     */
    private String mLaunchTvid;

    /**
     * 当前剧节点的 tvId
     */
    private String mTvid;

    private String mBlockId;

    private String mCombineBlockId;

    private String mPlaytime;

    private String mType;

    /**
     * Exposed through getDes and setDes, while toString prints it under the label title.
     */
    private String mTitle;

    /**
     * -1 means the status was never set, which is distinct from 0 (not an ending); only 1 makes
     * isEndingBlock return true.
     */
    private int mEndingStatus = -1;

    /**
     * @param albumId             albumId
     * @param entryStoryLineTvid  entryStoryLineTvid
     * @param currentStoryLineTvid currentStoryLineTvid
     */
    public IVHistoryBlockInfo(String albumId, String entryStoryLineTvid, String currentStoryLineTvid) {
        // Block id, combine id, play time, type and title stay null until their setters are
        // called, and the ending status stays -1.
        mAlbumId = albumId;
        mLaunchTvid = entryStoryLineTvid;
        this.mTvid = currentStoryLineTvid;
    }

    /**
     * null object.
     */
    public IVHistoryBlockInfo() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value into the wrong field.
     */
    protected IVHistoryBlockInfo(Parcel in) {
        mAlbumId = in.readString();
        mLaunchTvid = in.readString();
        mTvid = in.readString();
        mBlockId = in.readString();
        mCombineBlockId = in.readString();
        mPlaytime = in.readString();
        mType = in.readString();
        mTitle = in.readString();
        mEndingStatus = in.readInt();
    }

    public static final Creator<IVHistoryBlockInfo> CREATOR = new Creator<IVHistoryBlockInfo>() {
        @Override
        public IVHistoryBlockInfo createFromParcel(Parcel in) {
            return new IVHistoryBlockInfo(in);
        }

        @Override
        public IVHistoryBlockInfo[] newArray(int size) {
            return new IVHistoryBlockInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAlbumId);
        dest.writeString(mLaunchTvid);
        dest.writeString(mTvid);
        dest.writeString(mBlockId);
        dest.writeString(mCombineBlockId);
        dest.writeString(mPlaytime);
        dest.writeString(mType);
        dest.writeString(mTitle);
        dest.writeInt(mEndingStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 是否是结尾节点, 结尾状态为 1 时视为结尾节点.
     *
     * @return true 结尾节点, 反之亦然
     */
    public boolean isEndingBlock() {
        // Both -1 and 0 give false, so a block whose status was never set counts as non-ending.
        return mEndingStatus == 1;
    }

    public int getEndingStatus() {
        return mEndingStatus;
    }

    public void setEndingBlock(boolean endingBlock) {
        // Produces only 0 or 1, so returning to the unset value -1 needs setEndingStatus.
        mEndingStatus = endingBlock ? 1 : 0;
    }

    public void setEndingStatus(int endingStatus) {
        mEndingStatus = endingStatus;
    }

    /**
     * null object.
     *
     * @return IVHistoryBlockInfo
     */
    public static IVHistoryBlockInfo nullObject() {
        // Every string is null and the ending status is -1, so getters on this placeholder return
        // null and isEndingBlock returns false.
        return new IVHistoryBlockInfo();
    }

    /**
     * getAlbumId
     *
     * @return albumId
     */
    public String getAlbumId() {
        return mAlbumId;
    }

    /**
     * setAlbumId
     *
     * @param albumId albumId
     */
    public void setAlbumId(String albumId) {
        this.mAlbumId = albumId;
    }

    /**
     * getLaunchTvid
     *
     * @return getLaunchTvid
     */
    public String getLaunchTvid() {
        return mLaunchTvid;
    }

    /**
     * setLaunchTvid
     *
     * @param launchTvid launchTvid
     */
    public void setLaunchTvid(String launchTvid) {
        mLaunchTvid = launchTvid;
    }

    /**
     * getTvid
     *
     * @return tvid
     */
    public String getTvid() {
        return mTvid;
    }

    /**
     * setTvid
     *
     * @param mtvid tvid
     */
    public void setTvid(String mtvid) {
        this.mTvid = mtvid;
    }

    /**
     * getBlockId
     *
     * @return BlockId
     */
    public String getBlockId() {
        return mBlockId;
    }

    /**
     * setBlockId
     *
     * @param blockId blockId
     */
    public void setBlockId(String blockId) {
        this.mBlockId = blockId;
    }

    /**
     * getPlaytime
     *
     * @return getPlaytime
     */
    public String getPlaytime() {
        return mPlaytime;
    }

    /**
     * setPlaytime
     *
     * @param playtime playtime
     */
    public void setPlaytime(String playtime) {
        mPlaytime = playtime;
    }

    /**
     * getDes
     *
     * @return getDes
     */
    public String getDes() {
        return mTitle;
    }

    /**
     * setDes
     *
     * @param des des
     */
    public void setDes(String des) {
        this.mTitle = des;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * getCombineBlockId
     *
     * @return getCombineBlockId
     */
    public String getCombineBlockId() {
        return mCombineBlockId;
    }

    /**
     * setCombineBlockId
     *
     * @param combineBlockId combineBlockId
     */
    public void setCombineBlockId(String combineBlockId) {
        this.mCombineBlockId = combineBlockId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IVHistoryBlockInfo{");
        sb.append("albumId= ").append(mAlbumId);
        sb.append(", launchTvid= ").append(mLaunchTvid);
        sb.append(", tvid= ").append(mTvid);
        sb.append(", blockId= ").append(mBlockId);
        sb.append(", combineBlockId= ").append(mCombineBlockId);
        sb.append(", playtime= ").append(mPlaytime);
        sb.append(", type= ").append(mType);
        sb.append(", title= ").append(mTitle);
        // Prints the derived boolean, so a status of -1 and a status of 0 both show as false here.
        sb.append(", isEndingBlock= ").append(isEndingBlock());
        sb.append('}');
        return sb.toString();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field one to one. The copy shares the String instances, which
        // cannot change, and gets its own copy of the int. The method stays protected, yet
        // IVStoryLineActivePath and IVStoryLineBlockBean can call it because they are in the same
        // package.
        return super.clone();
    }
}
