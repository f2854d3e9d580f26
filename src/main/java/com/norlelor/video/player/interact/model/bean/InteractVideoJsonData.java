/*
 * Root model of a parsed interactive video file, grouping base info, global variables, interactive
 * blocks, play blocks and other info. The constructor creates the three lists empty, so a fresh
 * object returns empty lists rather than null, while base info and other info stay null until set.
 * Setters swap in whole objects, and findInteractBlock looks up an interactive block by its id.
 */
package com.norlelor.video.player.interact.model.bean;

import android.text.TextUtils;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractBaseInfoData;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractInteractiveBlockData;
import com.norlelor.video.player.interact.model.bean.playerblock.InteractPlayBlockData;

import java.util.ArrayList;
import java.util.List;

public class InteractVideoJsonData {
    /**
     * 基本信息
     */
    private InteractBaseInfoData mBases;

    /**
     * 全局变量
     */
    private List<InteractGlobleVar> mGlobles;

    private InteractOtherInfo mInteractOtherInfo;

    /**
     * 触点藤节点
     */
    private List<InteractInteractiveBlockData> mInteractBlocks;

    /**
     * 播放藤节点
     */
    private List<InteractPlayBlockData> mPlayBlocks;

    /**
     * Lists start empty here, but any setter may later install null in their place.
     */
    public InteractVideoJsonData() {
        mGlobles = new ArrayList<InteractGlobleVar>();
        mInteractBlocks = new ArrayList<InteractInteractiveBlockData>();
        mPlayBlocks = new ArrayList<InteractPlayBlockData>();
    }

    public List<InteractInteractiveBlockData> getInteractBlocks() {
        return mInteractBlocks;
    }

    /**
     * Linear scan that returns the first block whose id matches, so with duplicate ids the later
     * blocks are never found; TextUtils.equals treats two nulls as equal. Returns null when
     * nothing matches.
     */
    public InteractInteractiveBlockData findInteractBlock(String blockId){
        if(!ListUtils.isEmpty(mInteractBlocks)){
            for(InteractInteractiveBlockData interactInteractiveBlockData:mInteractBlocks){
                if(TextUtils.equals(interactInteractiveBlockData.getBlockid(), blockId)){
                    return interactInteractiveBlockData;
                }
            }
        }
        return null;
    }

    public List<InteractPlayBlockData> getPlayBlocks() {
        return mPlayBlocks;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setInteractBlocks(List<InteractInteractiveBlockData> interactBlocks) {
        this.mInteractBlocks = interactBlocks;
    }

    public void setPlayBlocks(List<InteractPlayBlockData> playBlocks) {
        this.mPlayBlocks = playBlocks;
    }

    public InteractBaseInfoData getBases() {
        return mBases;
    }

    public void setBases(InteractBaseInfoData bases) {
        this.mBases = bases;
    }

    public List<InteractGlobleVar> getGlobles() {
        return mGlobles;
    }

    public void setGlobles(List<InteractGlobleVar> globles) {
        this.mGlobles = globles;
    }

    public InteractOtherInfo getInteractOtherInfo() {
        return mInteractOtherInfo;
    }

    public void setInteractOtherInfo(InteractOtherInfo interactOtherInfo) {
        this.mInteractOtherInfo = interactOtherInfo;
    }
}
