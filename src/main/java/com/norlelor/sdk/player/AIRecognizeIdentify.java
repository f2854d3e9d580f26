/*
 * Plain data holder for one identified person: name, birthday, description, characters, picture
 * and circle URL strings, a numeric star qipu id and a head position list.
 */
package com.norlelor.sdk.player;

import java.util.List;

public class AIRecognizeIdentify {
    /**
     * Kept as a string, with no parsing or format check.
     */
    public String mBirthday;
    public String mCharacters;
    public String mCircleUrl;
    public String mDesc;
    /**
     * Stored and returned by reference; no copy is made in either direction.
     */
    public List<Double> mHeadPosition;
    public String mName;
    public String mPic;
    /**
     * A long here, while mQipuId and mProductQipuId in the sibling holders are strings; it is 0
     * until set.
     */
    public long mStarQipuId;

    public String getBirthday() {
        return this.mBirthday;
    }

    public String getCharacters() {
        return this.mCharacters;
    }

    public String getCircleUrl() {
        return this.mCircleUrl;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public List<Double> getHeadPosition() {
        return this.mHeadPosition;
    }

    public String getName() {
        return this.mName;
    }

    public String getPic() {
        return this.mPic;
    }

    public long getStarQipuId() {
        return this.mStarQipuId;
    }

    public void setBirthday(String str) {
        this.mBirthday = str;
    }

    public void setCharacters(String str) {
        this.mCharacters = str;
    }

    public void setCircleUrl(String str) {
        this.mCircleUrl = str;
    }

    public void setDesc(String str) {
        this.mDesc = str;
    }

    public void setHeadPosition(List<Double> list) {
        this.mHeadPosition = list;
    }

    public void setName(String str) {
        this.mName = str;
    }

    public void setPic(String str) {
        this.mPic = str;
    }

    public void setStarQipuId(long j) {
        this.mStarQipuId = j;
    }
}
