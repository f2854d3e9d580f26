/*
 * Presents one node of a recorded story path to outside callers through StoryLineNode. It holds
 * the node's IVHistoryBlockInfo together with the block ids of the nodes before and after it. The
 * neighbour ids live on the bean rather than in the block, so the same block data can appear with
 * different neighbours. The StoryLineNode getters read through to the block and fall back to fixed
 * defaults when the block is null.
 */
package com.norlelor.video.player.interact.recorder.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlelor.sdk.player.interact.StoryLineNode;

/**
 * 对外暴露的剧情节点 block, 由 {@link IVStoryLineActivePath} 生成.
 */
public class IVStoryLineBlockBean implements Parcelable, StoryLineNode, Cloneable {
    /**
     * May be null after the no-argument or Parcel constructor; the StoryLineNode getters allow
     * that, but clone does not.
     */
    private IVHistoryBlockInfo mPlaybackBlock;

    /**
     * 前一个节点的 blockId.
     */
    private String mPreBlockId;
    /**
     * Block id of the following node, which is "" at the tail when the bean is built by
     * IVStoryLineActivePath.
     */
    private String mNextBlockId;

    /**
     * Field order must match writeToParcel: block, then previous id, then next id.
     */
    protected IVStoryLineBlockBean(Parcel in) {
        mPlaybackBlock = in.readParcelable(IVHistoryBlockInfo.class.getClassLoader());
        mPreBlockId = in.readString();
        mNextBlockId = in.readString();
    }

    public static final Creator<IVStoryLineBlockBean> CREATOR = new Creator<IVStoryLineBlockBean>() {
        @Override
        public IVStoryLineBlockBean createFromParcel(Parcel in) {
            return new IVStoryLineBlockBean(in);
        }

        @Override
        public IVStoryLineBlockBean[] newArray(int size) {
            return new IVStoryLineBlockBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPlaybackBlock, flags);
        dest.writeString(mPreBlockId);
        dest.writeString(mNextBlockId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getBlockId() {
        // Returns "" only for a missing block; a placeholder block gives null.
        return mPlaybackBlock == null ? "" : mPlaybackBlock.getBlockId();
    }

    @Override
    public String getTvid() {
        return mPlaybackBlock == null ? "" : mPlaybackBlock.getTvid();
    }

    @Override
    public String getCurrenttime() {
        return mPlaybackBlock == null ? "" : mPlaybackBlock.getPlaytime();
    }

    @Override
    public String getDes() {
        return mPlaybackBlock == null ? "" : mPlaybackBlock.getDes();
    }

    @Override
    public boolean isEndingBlock() {
        // False both for a missing block and for a block whose ending status is anything other
        // than 1.
        return mPlaybackBlock == null ? false : mPlaybackBlock.isEndingBlock();
    }

    @Override
    public String getType() {
        // The "unknown" fallback applies only to a missing block; a block that is present but has
        // no type returns null.
        return mPlaybackBlock == null ? "unknown" : mPlaybackBlock.getType();
    }

    public IVStoryLineBlockBean() {
    }

    /**
     * 前后两个节点的 blockId 单独传入, 不归属到 mPlaybackBlock
     *
     * @param block  block
     * @param preId  preId
     * @param nextId nextId
     */
    public IVStoryLineBlockBean(IVHistoryBlockInfo block, String preId, String nextId) {
        mPlaybackBlock = block;
        mPreBlockId = preId;
        mNextBlockId = nextId;
    }

    /**
     * null object.
     *
     * @param nextBlockId nextBlockId
     * @param preBlockId  preBlockId
     * @return IVStoryLineBlockBean
     */
    public static IVStoryLineBlockBean nullObject(String preBlockId, String nextBlockId) {
        // Unlike a bean with no block, this one holds a placeholder block, so getBlockId, getTvid
        // and getType return null instead of "" or "unknown".
        IVStoryLineBlockBean bean = new IVStoryLineBlockBean();
        bean.setPreBlockId(preBlockId);
        bean.setNextBlockId(nextBlockId);
        bean.setPlaybackBlock(IVHistoryBlockInfo.nullObject());
        return bean;
    }

    /**
     * getPlaybackBlock
     *
     * @return IVHistoryBlockInfo
     */
    public IVHistoryBlockInfo getPlaybackBlock() {
        return mPlaybackBlock;
    }

    /**
     * setPlaybackBlock
     *
     * @param playbackBlock playbackBlock
     */
    public void setPlaybackBlock(IVHistoryBlockInfo playbackBlock) {
        mPlaybackBlock = playbackBlock;
    }

    /**
     * getPreBlockId
     *
     * @return getPreBlockId
     */
    public String getPreBlockId() {
        return mPreBlockId;
    }

    /**
     * setPreBlockId
     *
     * @param preBlockId preBlockId
     */
    public void setPreBlockId(String preBlockId) {
        this.mPreBlockId = preBlockId;
    }

    /**
     * getNextBlockId
     *
     * @return getNextBlockId
     */
    public String getNextBlockId() {
        return mNextBlockId;
    }

    /**
     * setNextBlockId
     *
     * @param nextBlockId nextBlockId
     */
    public void setNextBlockId(String nextBlockId) {
        this.mNextBlockId = nextBlockId;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds a new bean instead of calling super.clone so that the block is copied too, and
        // the copy's block can then be changed without touching the original's. Needs a non-null
        // block, which beans from nullObject and generateStoryLineBeanList always have.
        IVStoryLineBlockBean bean = new IVStoryLineBlockBean();
        bean.setPlaybackBlock((IVHistoryBlockInfo) mPlaybackBlock.clone());
        bean.setPreBlockId(mPreBlockId);
        bean.setNextBlockId(mNextBlockId);
        return bean;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IVStoryLineBlockBean{");
        sb.append("playbackBlock=  ").append(mPlaybackBlock);
        sb.append(", preBlockId= ").append(mPreBlockId);
        sb.append(", nextBlockId= ").append(mNextBlockId);
        sb.append('}');
        return sb.toString();
    }
}
