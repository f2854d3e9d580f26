/*
 * Carries one star's name, qipuId and list of ItvStarRelationShipData entries as a mutable bean
 * whose public fields the accessors read or overwrite directly.
 */
package com.norlelor.sdk.player;

import java.util.List;

public class ItvStarInfoData {
    /**
     * 获取明星姓名
     */
    public String getName() {
        return mName;
    }

    /**
     * 获取明星qipuId
     */
    public long getQipuId() {
        return mQipuId;
    }

    /**
     * 获取明星的关系情况
     */
    public List<ItvStarRelationShipData> getStarRelationsShips() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up here;
        // it is null until a list is set.
        return mStarRelationsShips;
    }

    /**
     * 设置明星姓名
     *
     * @param name 明星姓名
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * 设置明星qipuId
     *
     * @param qipuId 明星qipuId
     */
    public void setQipuId(long qipuId) {
        mQipuId = qipuId;
    }

    /**
     * 设置明星的关系情况
     *
     * @param starRelationsShipDatas 明星的关系
     */
    public void setStarRelationsShips(List<ItvStarRelationShipData> starRelationsShipDatas) {
        // Keeps the caller's list reference as given, null included, so later changes to that list
        // are visible through this object.
        mStarRelationsShips = starRelationsShipDatas;
    }

    public String mName;
    public long mQipuId;
    public List<ItvStarRelationShipData> mStarRelationsShips;
}
