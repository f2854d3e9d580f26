/*
 * Describes one related star as seen from another star: header picture URL, name, qipuId and the
 * relationship text; ItvStarInfoData keeps a list of these. Each accessor reads or overwrites one
 * public field with no validation, so the String fields stay null until set.
 */
package com.norlelor.sdk.player;

public class ItvStarRelationShipData {

    /**
     * 获取关系明星头像url
     */
    public String getHeaderPic() {
        return mHeaderPic;
    }

    /**
     * 获取关系明星姓名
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
     * 获取明星之间的关系
     */
    public String getRelationShip() {
        return mRelationShip;
    }

    /**
     * 设置关系明星头像地址
     *
     * @param headerPic 关系明星头像地址
     */
    public void setHeaderPic(String headerPic) {
        mHeaderPic = headerPic;
    }

    /**
     * 设置关系明星姓名
     *
     * @param name 关系明星姓名
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * 设置关系明星qipuId
     *
     * @param qipuId 关系明星qipuId
     */
    public void setQipuId(long qipuId) {
        mQipuId = qipuId;
    }

    /**
     * 设置明星之间的关系
     *
     * @param relationShip 明星之间的关系
     */
    public void setRelationShip(String relationShip) {
        mRelationShip = relationShip;
    }

    public String mHeaderPic;
    public String mName;
    /**
     * Defaults to 0 until setQipuId runs or the field is written directly.
     */
    public long mQipuId;
    public String mRelationShip;
}
