/*
 * Plain holder for a single path string; InteractVideoJsonData keeps one instance of it through
 * its setter.
 */
package com.norlelor.video.player.interact.model.bean;

public class InteractOtherInfo {
    private String mCutAniPathForInsert;

    public String getCutAniPathForInsert() {
        return mCutAniPathForInsert;
    }

    public void setCutAniPathForInsert(String cutAniPathForInsert) {
        this.mCutAniPathForInsert = cutAniPathForInsert;
    }
}
