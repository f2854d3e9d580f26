/*
 * Wraps parsed play block data with the scheduling values the script engine sets: block type,
 * previous block id, player action, and preload, insert and next-play times. The time setters take
 * second strings and store whole milliseconds. It also serves as preload info and can be cloned
 * over the same data.
 */
package com.norlelor.video.player.interact.script.data;

import android.text.TextUtils;

import com.norlelor.video.player.interact.constants.PlayBlockType;
import com.norlelor.video.player.interact.model.bean.playerblock.InteractPlayBlockData;
import com.norlelor.video.player.interact.script.utils.ScriptUtils;

public class ISEPlayBlock implements IISEBlock, ISEPreloadInfo, Cloneable {

    private PlayBlockType mType;

    private int mPreloadTime;

    private int mInsertToTime;

    private int mNextPlayTime;

    private String mPreBlockId;

    private int mPlayerAction;

    private InteractPlayBlockData mPlayBlockData;

    public ISEPlayBlock(InteractPlayBlockData data) {
        this.mPlayBlockData = data;
    }

    public PlayBlockType getType() {
        return mType;
    }

    public void setType(PlayBlockType mType) {
        this.mType = mType;
    }

    @Override
    public String getFileName() {
        return mPlayBlockData.getFileName();
    }

    @Override
    public String getBlockId() {
        return mPlayBlockData.getBlockid();
    }

    public int getNextPlayTime() {
        return mNextPlayTime;
    }

    public void setNextPlayTime(String time) {
        // Converts seconds to truncated milliseconds with 0 as the fallback, so "3.2" is stored as
        // 3200; setPreloadTime uses the same rule.
        mNextPlayTime = (int) (ScriptUtils.parseDouble(time, 0) * 1000);
    }

    public InteractPlayBlockData getPlayBlockData() {
        return mPlayBlockData;
    }

    public String getPreBlockId() {
        return mPreBlockId;
    }

    public void setPreBlockId(String mPreBlockId) {
        this.mPreBlockId = mPreBlockId;
    }

    @Override
    public int getPreloadTime() {
        return mPreloadTime;
    }

    public void setPreloadTime(String time) {
        mPreloadTime = (int) (ScriptUtils.parseDouble(time, 0) * 1000);
    }

    public void setInsertToTime(String insertTimeStr) {
        // Null or empty text maps straight to 0 without calling the parser; any other text follows
        // the seconds-to-milliseconds rule.
        if (TextUtils.isEmpty(insertTimeStr)) {
            mInsertToTime = 0;
        } else {
            mInsertToTime = (int) (ScriptUtils.parseDouble(insertTimeStr, 0) * 1000);
        }
    }

    public boolean isVip() {
        // True only for the exact string "1"; TextUtils.equals accepts null without throwing.
        return TextUtils.equals("1", mPlayBlockData.getVipType());
    }

    public int getInsertToTime() {
        return mInsertToTime;
    }

    public int getPlayerAction() {
        return mPlayerAction;
    }

    public void setPlayerAction(int mPlayerAction) {
        this.mPlayerAction = mPlayerAction;
    }

    @Override
    public int getBlockType() {
        return BLOCK_TYPE_PLAY;
    }

    @Override
    public String toString() {
        return "PlayBlock{" +
                "type=" + mType +
                ", blockData=" + mPlayBlockData +
                ", nextPlayTime=" + mNextPlayTime +
                ", insertToTime=" + mInsertToTime +
                '}';
    }

    @Override
    public ISEPlayBlock clone(){
        // The copy shares the same InteractPlayBlockData instance and copies the three times and
        // the player action, but leaves mType and mPreBlockId null.
        ISEPlayBlock newObj = new ISEPlayBlock(mPlayBlockData);
        newObj.mInsertToTime = mInsertToTime;
        newObj.mNextPlayTime = mNextPlayTime;
        newObj.mPlayerAction = mPlayerAction;
        newObj.mPreloadTime = mPreloadTime;
        return newObj;
    }
}
