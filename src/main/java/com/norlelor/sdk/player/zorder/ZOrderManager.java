/*
 * Chooses insertion indexes so that children of a ViewGroup stay sorted by a rank taken from a
 * ZOrder map. Each view carries a string tag under ZOrder.TAG_ID, and the map gives that tag's
 * rank. setOrders must be called first; checkCfgValid then confirms the view and its tag are
 * usable before getIndex computes the index. Children whose tags are not in the map are skipped
 * when comparing ranks.
 */
package com.norlelor.sdk.player.zorder;

import android.view.View;
import android.view.ViewGroup;

import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.lib.framework.core.env.AppRuntimeEnv;

import java.util.Map;

public class ZOrderManager {

    /**
     * Appending hashCode keeps log lines from separate manager instances apart.
     */
    public final String TAG = "player/ZOrderManager" + hashCode();
    public ViewGroup mViewGroup;
    public ZOrder mZOrder;

    public ZOrderManager(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    public void setOrders(ZOrder orders) {
        LogUtils.d(TAG, "setOrders orders = " + orders.getOrders());
        this.mZOrder = orders;
    }

    /**
     * Each failed check throws SecurityException when the runtime reports a test build; in other
     * builds it returns false.
     */
    public boolean checkCfgValid(View v) {

        if (mZOrder == null) {
            if (AppRuntimeEnv.get().isApkTest()) {
                throw new SecurityException("you need to set orders before addview");
            }
            return false;
        }
        if (v.getTag(ZOrder.TAG_ID) == null) {
            if (AppRuntimeEnv.get().isApkTest()) {
                throw new SecurityException("you need to set tag before addview");
            }
            return false;
        }
        String tag = (String)v.getTag(ZOrder.TAG_ID);
        if (!mZOrder.getOrders().containsKey(tag)) {
            if (AppRuntimeEnv.get().isApkTest()) {
                throw new SecurityException("the tag do not in orders!!!");
            }
            return false;
        }
        return true;

    }

    /**
     * Call this only after checkCfgValid returns true; otherwise mZOrder or the map lookup can be
     * null, and unboxing at the next line throws NullPointerException.
     */
    public int getIndex(View v) {
        String tag = (String)v.getTag(ZOrder.TAG_ID);
        Map<String, Integer> orders = mZOrder.getOrders();
        int id = orders.get(tag);
        int template;

        //取到的子view的个数
        int count = mViewGroup.getChildCount();

        int position = 0;

        if (count == 0) {
            position = 0;
        } else if (1 == count) {
            if (orders.containsKey(mViewGroup.getChildAt(0).getTag(ZOrder.TAG_ID))) {
                template = orders.get(mViewGroup.getChildAt(0).getTag(ZOrder.TAG_ID));
                if (id > template) {
                    position = 1;
                } else {
                    position = 0;
                }
            } else {
                position = 0;
            }

        } else if (count > 1) {
            // frontid becomes the rank of the first ranked child and backid the rank of the last
            // ranked child; MAX_VALUE stays when no child is ranked, which then sends most ids to
            // position 0.
            int frontid = Integer.MAX_VALUE;
            int backid = Integer.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                if (orders.containsKey(mViewGroup.getChildAt(i).getTag(ZOrder.TAG_ID))) {
                    if (frontid == Integer.MAX_VALUE) {
                        frontid = orders.get(mViewGroup.getChildAt(i).getTag(ZOrder.TAG_ID));
                    }
                }
                if (orders.containsKey(mViewGroup.getChildAt(count - 1 - i).getTag(ZOrder.TAG_ID))) {
                    if (backid == Integer.MAX_VALUE) {
                        backid = orders.get(mViewGroup.getChildAt(count-1-i).getTag(ZOrder.TAG_ID));
                    }
                }
            }
            // Example with ranks a=1, b=2, c=3 and children [a, c]: inserting b gives frontid 1
            // and backid 3, so the scan stops at c (3 > 2) and returns 1.
            if (id < frontid) {
                position = 0;
            } else if (id > backid) {
                position = count;

            } else {
                boolean found = false;
                for (int i = 0; i < count; i++) {
                    if (orders.containsKey(mViewGroup.getChildAt(i).getTag(ZOrder.TAG_ID))) {
                        template = orders.get(mViewGroup.getChildAt(i).getTag(ZOrder.TAG_ID));
                        if (id < template) {
                            LogUtils.d(TAG, "i:" + i + "id:" + orders.get(mViewGroup.getChildAt(i).getTag(ZOrder.TAG_ID)));
                            position = i;
                            found = true;
                            break;
                        }
                    }

                }
                // This happens when no ranked child has a higher rank, for example when inserting
                // c into [a, c]; ViewGroup.addView(view, -1) appends at the end.
                if (!found) {
                    position = -1;
                }
            }
            LogUtils.d(TAG, "getPosition frontid = " + frontid + ", backid=" + backid);


        }
        LogUtils.d(TAG, "getPosition position"
                + position  + ", count=" + count + ", id=" + id);
        return position;
    }

    /**
     * Supplies the tag-to-rank map; lower ranks are placed toward index 0, which ViewGroup draws
     * first and so underneath.
     */
    public interface ZOrder {
        /**
         * the tag key to get the tag
         */
        int TAG_ID = R.id.tag_string_zorder;

        /**
         * get the Map Object include tag string values and its order as value
         */
        Map<String, Integer> getOrders();

    }
}
