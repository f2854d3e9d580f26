/*
 * Records the path a viewer takes through the story as a doubly linked chain, where each node
 * holds one IVHistoryBlockInfo. Any node can stand for the whole chain. generateStoryLineBeanList
 * rewinds to the head and emits one IVStoryLineBlockBean per node, along with its neighbours'
 * block ids. Parceling any node writes the chain on both sides of it. The setters link one
 * direction at a time, so a caller must set both pre and next to keep the chain consistent.
 */
package com.norlelor.video.player.interact.recorder.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 记录用户的播放路径, 每个节点通过前后指针组成双向链表.
 */
public class IVStoryLineActivePath implements Parcelable {

    private static final String TAG = "IVStoryLineActivePath";

    private IVStoryLineActivePath mPreNode;
    private IVStoryLineActivePath mNextNode;
    /**
     * Package-private so copyOneWay can reach it directly. It may be null, and
     * generateStoryLineBeanList then turns that node into a placeholder bean.
     */
    IVHistoryBlockInfo mPlaybackBlock;

    public IVStoryLineActivePath() {
        mPlaybackBlock = IVHistoryBlockInfo.nullObject();
    }

    /**
     * Reads the earlier side of the chain, then the later side, then this node's block, in the
     * order writeToParcel writes them. Each side arrives linked in one direction only, so the two
     * steps below point the direct neighbours back at this node. Each node read this way repairs
     * its own neighbours, so the whole chain comes back linked both ways.
     */
    protected IVStoryLineActivePath(Parcel in) {
        mPreNode = in.readParcelable(IVStoryLineActivePath.class.getClassLoader());
        mNextNode = in.readParcelable(IVStoryLineActivePath.class.getClassLoader());
        mPlaybackBlock = in.readParcelable(IVHistoryBlockInfo.class.getClassLoader());
        if (null != mPreNode) {
            mPreNode.mNextNode = this;
        }
        if (null != mNextNode) {
            mNextNode.mPreNode = this;
        }
    }

    /**
     * Copies the chain from node outward in one direction, sharing each block object but setting
     * only the link in that direction. For A<->B<->C copied from B toward next, the result is
     * B'->C' with no pre links.
     */
    private static IVStoryLineActivePath copyOneWay(IVStoryLineActivePath node, boolean towardsPre) {
        IVStoryLineActivePath head = null;
        IVStoryLineActivePath tail = null;
        while (null != node) {
            IVStoryLineActivePath copy = new IVStoryLineActivePath();
            copy.mPlaybackBlock = node.mPlaybackBlock;
            if (null == tail) {
                head = copy;
            } else if (towardsPre) {
                tail.mPreNode = copy;
            } else {
                tail.mNextNode = copy;
            }
            tail = copy;
            node = towardsPre ? node.mPreNode : node.mNextNode;
        }
        return head;
    }

    public static final Creator<IVStoryLineActivePath> CREATOR = new Creator<IVStoryLineActivePath>() {
        @Override
        public IVStoryLineActivePath createFromParcel(Parcel in) {
            return new IVStoryLineActivePath(in);
        }

        @Override
        public IVStoryLineActivePath[] newArray(int size) {
            return new IVStoryLineActivePath[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the live neighbours would follow their back links into this node and recurse
        // without end. The one-way copies break that loop, and the Parcel constructor restores the
        // missing links when reading.
        dest.writeParcelable(copyOneWay(mPreNode, true), flags);
        dest.writeParcelable(copyOneWay(mNextNode, false), flags);
        dest.writeParcelable(mPlaybackBlock, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getPreNode
     * @return IVStoryLineActivePath
     */
    public IVStoryLineActivePath getPreNode() {
        return mPreNode;
    }

    /**
     * setPreNode
     * @param preNode preNode
     */
    public void setPreNode(IVStoryLineActivePath preNode) {
        this.mPreNode = preNode;
    }

    /**
     * getNextNode
     * @return IVStoryLineActivePath
     */
    public IVStoryLineActivePath getNextNode() {
        return mNextNode;
    }

    /**
     * setNextNode
     * @param nextNode nextNode
     */
    public void setNextNode(IVStoryLineActivePath nextNode) {
        this.mNextNode = nextNode;
    }

    /**
     * getPlaybackBlock
     * @return IVHistoryBlockInfo
     */
    public IVHistoryBlockInfo getPlaybackBlock() {
        return mPlaybackBlock;
    }

    /**
     * setPlaybackBlock
     * @param playbackBlock playbackBlock
     */
    public void setPlaybackBlock(IVHistoryBlockInfo playbackBlock) {
        this.mPlaybackBlock = playbackBlock;
    }

    /**
     * 从头节点开始生成整条路径的节点列表.
     * @return IVStoryLineBlockBean list, 克隆失败时返回 null
     */
    public ArrayList<IVStoryLineBlockBean> generateStoryLineBeanList() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>generateStoryLineBeanList");
        }
        ArrayList<IVStoryLineBlockBean> result = new ArrayList<>();

        // 找到头节点
        IVStoryLineActivePath headActivePath = this;
        // Relies on the pre links ending at a node whose pre link is null.
        while (null != headActivePath.getPreNode()) {
            headActivePath = headActivePath.getPreNode();
        }

        while (headActivePath != null) {
            // A neighbour that is missing or has a null block gives "", while a neighbour with a
            // placeholder block gives its null block id. For A("a")<->B("b")<->C("c"), started
            // from any node, the list is (a, "", "b"), (b, "a", "c"), (c, "b", "").
            String preBlockId = null == headActivePath.getPreNode() || null == headActivePath.getPreNode().getPlaybackBlock() ? "" : headActivePath.getPreNode().getPlaybackBlock().getBlockId();
            String nextBlockId = null == headActivePath.getNextNode() || null == headActivePath.getNextNode().getPlaybackBlock() ? "" : headActivePath.getNextNode().getPlaybackBlock().getBlockId();

            // Null Object
            if (null == headActivePath.getPlaybackBlock()) {
                result.add(IVStoryLineBlockBean.nullObject(preBlockId, nextBlockId));
                headActivePath = headActivePath.getNextNode();
                continue;
            }

            try {
                // Each bean gets a clone of the block, so setters called later on the bean's block
                // do not change the path's node.
                result.add(new IVStoryLineBlockBean((IVHistoryBlockInfo) headActivePath.getPlaybackBlock().clone(), preBlockId, nextBlockId));
            } catch (CloneNotSupportedException e) {
                LogUtils.i(TAG, "generateStoryLineBeanList", e);
                // A clone failure drops the partial list and returns null. A list that is returned
                // always has at least one entry, the one for this node.
                return null;
            }
            headActivePath = headActivePath.getNextNode();
        }

        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, ">>generateStoryLineBeanList result = ", Arrays.toString(result.toArray())});
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IVStoryLineActivePath{ ");
        sb.append("blockInfo= ").append(String.valueOf(mPlaybackBlock));
        if (null != mPreNode && null != mPreNode.getPlaybackBlock()) {
            sb.append(" ,preBlockId= ").append(mPreNode.getPlaybackBlock().getBlockId());
        }
        if (null != mNextNode && null != mNextNode.getPlaybackBlock()) {
            sb.append(" ,nextBlockId= ").append(mNextNode.getPlaybackBlock().getBlockId());
        }
        sb.append('}');
        return sb.toString();
    }
}
