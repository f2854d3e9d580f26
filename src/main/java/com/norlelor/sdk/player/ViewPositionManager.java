/*
 * Computes the index at which a new child should be inserted into a ViewGroup so that children
 * stay ordered by a layer number stored as a view tag, with lower numbers nearer the bottom. init
 * sets the tag key once, and views are tagged under that key before being added. getPosition then
 * compares the new layer number with the tags of the existing children, and its search assumes
 * those children are already in ascending tag order.
 */
package com.norlelor.sdk.player;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewPositionManager {
    /**
     * view严格按照如下顺序排序，这里只是示例，请根据实际情况做相应调整
     */
    public static final int PLAY_VIEW_POSITION = 0; // 视频
    public static final int WATERMARK_VIEW_POSITION = 1; // 水印
    public static final int RECORDNUMBER_VIEW_POSITION = 2; // 录播号
    public static final int AIRECOGNIZE_GUIDE_VIEW_POSITION = 3; // AI引导
    public static final int DOLBY_ICON_VIEW_POSITION = 4; // 杜比
    public static final int AD_VIEW_POSITION = 5; // AD信息
    public static final int VIEW_BG_NORMAL = 6; //背景
    /**
     * 用于id异常情况，默认返回id
     */
    private static final int DEFAULT_VIEW_POSITION = 1001;
    /**
     * 在调用VideoView.addView()之前，请设置View的Tag，保证全局统一
     *
     * @param tag Integer.valueOf(ViewPositionmanager.PLAY_VIEW_POSITION)
     */
    public static int POSITION_TAG = -1;
    private static final String TAG = "ViewPositionmanager";

    /**
     * 根据view的Tag自动排序，返回合适的view位置
     *
     * @param id view的Tag,值越小表示越靠近底层，使用详见ViewPositionmanager的示例
     * @return 当前view应该插入的位置，插入位置能够根据预先设定的view Tag保证层级顺序
     */
    public static int getPosition(ViewGroup parent, final int id) {
        // The result defaults to 0 (insert at the bottom), which also covers an empty parent and
        // an id smaller than the first child's tag.
        int position=0,count=0;
        if (parent == null) {
            position = -1;
        } else if ((count=parent.getChildCount()) != 0) {
            if (count == 1) {
                // With one child, a larger id goes above it (1) and an equal or smaller one goes
                // below it (0).
                if (id>getPositionByTag(parent.getChildAt(0))){
                    position = 1;
                }
            }else if (count > 1) {
                int first = getPositionByTag(parent.getChildAt(0));
                int last = getPositionByTag(parent.getChildAt(count - 1));
                if (id >= first){
                    if (id > last) {
                        position = count;
                    } else {
                        // -1 when no child has a larger tag
                        position = -1;
                        // The first child whose tag exceeds id wins, so equal tags keep insertion
                        // order: with tags [0,2,5] and id 2 the result is 2, after the existing 2.
                        for (int i = 0; i < count; i++) {
                            if (id < getPositionByTag(parent.getChildAt(i))) {
                                position = i;
                                Log.d(TAG,"i:"+i+"id:"+getPositionByTag(parent.getChildAt(i)));
                                break;
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG,"getPosition position" + position + ", count=" + count + ", id=" + id);
        return position;
    }

    private static int getPositionByTag(View child) {
        Object tag = child.getTag(POSITION_TAG);
        // Untagged children count as 1001, above every defined layer, so new views are placed
        // below them.
        return tag != null ? (Integer) tag : DEFAULT_VIEW_POSITION;
    }

    /**
     * 设置Tag的ID值，防止与其余Tag冲突
     */
    public static void init(int tag) {
        POSITION_TAG = tag;
    }
}
