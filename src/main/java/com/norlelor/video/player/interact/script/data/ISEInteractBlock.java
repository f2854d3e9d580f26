/*
 * Wraps parsed interaction block data for the player SDK and the script engine. It adds state set
 * during a run: player action, title, button list, last-block and UI-filled flags, and script
 * content. Start time and duration are read from the data as seconds and stored in milliseconds on
 * first request.
 */
package com.norlelor.video.player.interact.script.data;

import com.norlelor.sdk.player.interact.InteractBlockInfo;
import com.norlelor.sdk.player.interact.InteractButtonInfo;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractInteractiveBlockData;
import com.norlelor.video.player.interact.script.utils.ScriptUtils;

import java.util.ArrayList;
import java.util.List;

public class ISEInteractBlock implements InteractBlockInfo, IISEBlock {

    public static final String PLAY_STATUS_PAUSE = "pause";

    public static final String PLAY_STATUS_PLAY = "play";

    private InteractInteractiveBlockData mInteractiveBlockData;

    private List<InteractButtonInfo> mInteractBtnInfos;

    /**
     * -1 means "not yet computed" for getDuration; mStartTime uses the same sentinel.
     */
    private int mDuration = -1;

    private int mPlayerAction;

    private String mTitle;

    private boolean mIsUIINfoFilled;

    private boolean mIsLastOne;

    private int mStartTime = -1;

    private String mLuaContent;

    public ISEInteractBlock(InteractInteractiveBlockData data) {
        // getButtonList returns this very list, so entries added through it are what later calls
        // see; there is no setter.
        mInteractBtnInfos = new ArrayList<InteractButtonInfo>();
        mInteractiveBlockData = data;
    }

    public boolean isLastOne() {
        return mIsLastOne;
    }

    public void setLastOne(boolean isLastOne) {
        mIsLastOne = isLastOne;
    }

    @Override
    public String getInteractUIType() {
        // Returns an empty string when the data or its UI info is null.
        return (mInteractiveBlockData == null || mInteractiveBlockData.getUIInfo() == null) ? "" : mInteractiveBlockData.getUIInfo().getLuaid();
    }

    @Override
    public String getBlockId() {
        return mInteractiveBlockData.getBlockid();
    }

    @Override
    public String getInPlayBlockId() {
        return mInteractiveBlockData.getInPlayBlockid();
    }

    public InteractInteractiveBlockData getInteractiveBlockData() {
        return mInteractiveBlockData;
    }

    @Override
    public int getStartTime() {
        if (mStartTime == -1) {
            // Parses seconds with 0 as the fallback and truncates to milliseconds: "2.5" becomes
            // 2500. The value is stored, so later changes to the data are not seen.
            mStartTime = (int) (ScriptUtils.parseDouble(mInteractiveBlockData.getStartTime(), 0) * 1000);
        }
        return mStartTime;
    }

    @Override
    public int getDuration() {
        if (mDuration == -1) {
            mDuration = (int) (ScriptUtils.parseDouble(mInteractiveBlockData.getDuration(), 0) * 1000);
        }

        return mDuration;
    }

    /**
     * Interaction blocks never ask for the show animation and carry no image URL.
     */
    @Override
    public boolean exeShowAnimation() {
        return false;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getDes() {
        return mInteractiveBlockData.getDes();
    }

    public int getPlayerAction() {
        return mPlayerAction;
    }

    public void setPlayerAction(int mPlayerAction) {
        this.mPlayerAction = mPlayerAction;
    }

    @Override
    public String getPlayState() {
        return mInteractiveBlockData.getPlayerState();
    }

    @Override
    public List<InteractButtonInfo> getButtonList() {
        return mInteractBtnInfos;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public int getBlockType() {
        return BLOCK_TYPE_INTERACT;
    }

    public void setUIInfoFilled(boolean isUIInfoFilled) {
        mIsUIINfoFilled = isUIInfoFilled;
    }

    public boolean isUIInfoFilled() {
        return mIsUIINfoFilled;
    }

    public void setLuaContent(String luaContent) {
        mLuaContent = luaContent;
    }

    public String getLuaContent() {
        return mLuaContent;
    }
}
