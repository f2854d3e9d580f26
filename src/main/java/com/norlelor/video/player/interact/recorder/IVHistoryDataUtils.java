/*
 * Builds and inspects story-line play paths from block records read from a database. The main
 * builder starts at toLinkNode and walks backward by preBlockId. It uses findNode to fetch each
 * record, removes that record from the caller's list, and links a new path node in front, so it
 * returns the head of a doubly linked chain. isPathLooped and findHeadNode each scan a list on
 * their own. All members are static and share no state beyond the list the caller passes in.
 */
package com.norlelor.video.player.interact.recorder;

import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.lib.framework.core.utils.StringUtils;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineActivePath;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;
import com.norlelor.video.player.interact.recorder.exception.IVRecordBizLogicException;

import java.util.Iterator;
import java.util.List;

class IVHistoryDataUtils {
    private static final String TAG = "IVHistoryDataUtils";

    IVHistoryDataUtils() {

    }

    /**
     * 根据数据库查出来的列表生成路径，如果toLinkNode为null，则只按照preBlockId生成path
     * 
     * @param datas
     * @param toLinkNode
     * @param preBlockId
     * @return
     * @throws IVRecordBizLogicException
     */
    static IVStoryLineActivePath generateLinkedStorylineBlockPath(List<IVStoryLineBlockBean> datas,
            IVHistoryBlockInfo toLinkNode, String preBlockId) throws IVRecordBizLogicException {
        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, ">>generateLinkedStorylineBlockPath datas = ", datas,
                    " toLinkNode = ", toLinkNode, " preBlockId = ", preBlockId});
        }
        // The first node holds toLinkNode and stays the tail of the chain, so its next node is
        // null in both branches.
        IVStoryLineActivePath preActivePath = new IVStoryLineActivePath();
        preActivePath.setPlaybackBlock(toLinkNode);
        // With an empty preBlockId the result is a single node with no neighbours, even when
        // toLinkNode is null.
        if (StringUtils.isEmpty(preBlockId)) {
            preActivePath.setPreNode(null);
            preActivePath.setNextNode(null);
        } else {
            preActivePath.setNextNode(null);
            // Example: preBlockId "B", record B has preBlockId "A", record A has an empty
            // preBlockId; two passes build A <-> B <-> toLinkNode and leave preActivePath on A.
            while (!StringUtils.isEmpty(preBlockId)) {
                IVStoryLineBlockBean preNodeBean = findNode(datas, preBlockId);

                if (preNodeBean == null) {
                    // Because each found record is removed below, a chain that points back to an
                    // earlier record fails here instead of looping forever.
                    throw new IVRecordBizLogicException("cannot findNode preBlock in DB", 500);
                }

                // 删除已处理的节点
                datas.remove(preNodeBean);

                IVStoryLineActivePath prePreActivePath = new IVStoryLineActivePath();
                prePreActivePath.setPlaybackBlock(preNodeBean.getPlaybackBlock());
                // Both links are set, so the chain can be walked either way.
                preActivePath.setPreNode(prePreActivePath);
                prePreActivePath.setNextNode(preActivePath);
                preBlockId = preNodeBean.getPreBlockId();
                preActivePath = prePreActivePath;
            }
            preActivePath.setPreNode(null);
        }

        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, "<<generateLinkedStorylineBlockPath result =", preActivePath.toString()});
        }
        // This is the head of the chain, which is the toLinkNode node only when no predecessor was
        // linked.
        return preActivePath;
    }

    /**
     * 根据数据库查出来的列表生成路径，目前始终返回null
     * 
     * @param datas
     * @return
     */
    static IVStoryLineActivePath generateLinkedStorylineBlockPath(List<IVStoryLineBlockBean> datas) {

        if (datas != null && datas.isEmpty()) {
        }
        return null;
    }

    /**
     * 判断路径是否闭环
     * 
     * @param datas
     * @return
     */
    static boolean isPathLooped(List<IVStoryLineBlockBean> datas, String lastBlockId) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, ">>isPathLooped datas = ", datas, " lastBlockId =", lastBlockId});
        }
        // Returns true when a block whose id equals lastBlockId sits anywhere but last; for ids
        // [A, B, A] and "A", indexOf finds index 0, not 2, so the path counts as looped, while [B,
        // A] gives index 1, the last, so it does not. Null blocks and empty ids are skipped.
        for (IVStoryLineBlockBean block : datas) {
            if (block != null && !StringUtils.isEmpty(block.getBlockId())
                    && StringUtils.equals(lastBlockId, block.getBlockId())
                    && datas.indexOf(block) != datas.size() - 1) {
                if (LogUtils.mIsDebug) {
                    LogUtils.d(TAG, ">>isPathLooped return true");
                }
                return true;
            }
        }
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, ">>isPathLooped return false");
        }
        return false;
    }

    /**
     * 查找列表中对应的节点
     * 
     * @param datas
     * @param findBlockId
     * @return
     */
    static IVStoryLineBlockBean findNode(List<IVStoryLineBlockBean> datas, String findBlockId) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, ">>findNode datas = ", datas, " findBlockId = ", findBlockId});
        }
        Iterator<IVStoryLineBlockBean> iterator = datas.iterator();
        IVStoryLineBlockBean findNode = null;
        while (iterator.hasNext()) {
            IVStoryLineBlockBean block = iterator.next();
            // Matching uses the playback block's id, so records without a playback block are never
            // found; the first match wins and null means no match.
            if (block.getPlaybackBlock() != null
                    && StringUtils.equals(block.getPlaybackBlock().getBlockId(), findBlockId)) {
                findNode = block;
                break;
            }
        }
        return findNode;
    }

    /**
     * 从列表中查找头结点
     * 
     * @param datas
     * @return
     */
    static IVStoryLineBlockBean findHeadNode(List<IVStoryLineBlockBean> datas) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(new Object[]{TAG, ">>findHeadNode datas = ", datas});
        }
        Iterator<IVStoryLineBlockBean> iterator = datas.iterator();
        IVStoryLineBlockBean headNode = null;
        while (iterator.hasNext()) {
            IVStoryLineBlockBean block = iterator.next();
            // The head is the first record with an empty preBlockId; null is returned when every
            // record has one.
            if (StringUtils.isEmpty(block.getPreBlockId())) {
                headNode = block;
                if (LogUtils.mIsDebug) {
                    LogUtils.d(new Object[]{TAG, ">>findHeadNode headNode = ", headNode});
                }
                break;
            }
        }
        return headNode;
    }
}
