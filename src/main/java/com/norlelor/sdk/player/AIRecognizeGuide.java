/*
 * Plain data holder for one guide entry: a type, a qipu id, start and end times kept as strings,
 * and a list of head position values.
 */
package com.norlelor.sdk.player;

import java.util.List;

public class AIRecognizeGuide {
    public String mEndTime;
    /**
     * setHeadPosition stores the given list reference without copying, so later changes by the
     * caller show through getHeadPosition.
     */
    public List<Double> mHeadPosition;
    public String mQipuId;
    public String mStartTime;
    public int mType;

    public String getEndTime() {
        return this.mEndTime;
    }

    public List<Double> getHeadPosition() {
        return this.mHeadPosition;
    }

    public String getQipuId() {
        return this.mQipuId;
    }

    public String getStartTime() {
        return this.mStartTime;
    }

    public int getType() {
        return this.mType;
    }

    public void setEndTime(String str) {
        this.mEndTime = str;
    }

    public void setHeadPosition(List<Double> list) {
        this.mHeadPosition = list;
    }

    public void setQipuId(String str) {
        this.mQipuId = str;
    }

    public void setStartTime(String str) {
        this.mStartTime = str;
    }

    public void setType(int i) {
        this.mType = i;
    }
}
