/*
 * Holds the live-room settings panel state: which player, which stream definition and URL, and the
 * barrage (on-screen comment) options, plus null-safe accessors for the room's details. The
 * constructor runs init once, which reads the stored PlaybackSettings and picks a definition from
 * the stream URLs in the LiveUrlEntity model. Room details come from a LiveRoomEntity attached
 * later through setRoomInfo; until then each room getter returns "" or "0" and isLive and
 * isSubscribe return false. All fields are public, so callers can also change them directly.
 */
package com.tv.wellavex.ui.main.e_sports.room.vm;

import android.text.TextUtils;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.tv.wellavex.TV_application;

import app.data.repository.PlaybackSettings;

/**
 * 直播页的设置选择
 */

public class RoomSettingVM extends VM<LiveUrlEntity> {

    public static final int PLAYER_HARD = 1;
    public static final int PLAYER_SOFT = 2;
    public static final int PLAYER_SYSTEM = 3;
    public int currentPlayer;
    public int[]players;

    public static final int DEF_TS = 1;
    public static final int DEF_HD = 2;
    public static final int DEF_SD = 3;
    public static final int DEF_BD = 4;
    public int currentDefinition;
    public int[]definitions;
    public boolean barrageIsOpen;

    public static final int BARRAGE_ALL = 1;
    public static final int BARRAGE_TOP = 2;
    public static final int BARRAGE_BOTTOM = 3;
    public int barrageLocation;

    public int barrageTextSize;
    public int barrageTextTrans;

    public LiveRoomEntity liveRoomEntity;

    public String TS, HD, SD, BD;//所有有的清晰度全在这里列出来
    public String currentDefinitionUrl;

    public RoomSettingVM(LiveUrlEntity liveUrlEntity) {
        super(liveUrlEntity);
        init();
    }

    private void init(){
        // initDefinitions runs first because it needs only the model's URLs and the stored
        // definition, while the remaining settings are copied into fields after it.
        PlaybackSettings settings = TV_application.getInstance().dataModule.getPlaybackSettings();
        initDefinitions(settings);
        String tmp = settings.getLanguage();
        // A null language string would throw NullPointerException at this switch; any other
        // unmatched string leaves currentPlayer at 0, which matches no PLAYER_ constant.
        switch (tmp) {
            case "soft": currentPlayer = PLAYER_SOFT; break;
            case "hard": currentPlayer = PLAYER_HARD; break;
            case "system": currentPlayer = PLAYER_SYSTEM; break;
        }
        setCurrentPlayer(currentPlayer);
        setPlayers(new int[]{PLAYER_HARD, PLAYER_SOFT, PLAYER_SYSTEM});
        // The barrage switch, location, text size and transparency are restored from isMuted,
        // getAspectMode, getRepeatMode and getQuality in that order, so those stored fields carry
        // the barrage values here.
        setBarrageIsOpen(settings.isMuted());
        setBarrageLocation(settings.getAspectMode());
        setBarrageTextSize(settings.getRepeatMode());
        setBarrageTextTrans(settings.getQuality());
    }

    private void initDefinitions(PlaybackSettings settings) {
        LiveUrlEntity entity = getModel();
        int localDefinition = settings.getSpeed();//清晰度缓存使用了该字段

        String hd = entity.getShdPlayUrl();
        String sd = entity.getSdPlayUrl();
        // The shd URL is kept in SD and the sd URL in TS; nothing in this class assigns HD or BD,
        // so getHD and getBD return whatever callers put in those fields.
        SD = hd;
        TS = sd;
        // A stored value of 2 or more is kept as is when SD has a URL: a stored 3 gives DEF_SD
        // with the SD URL. A stored 1, or any stored value with SD empty, falls back to TS and
        // then SD. If both URLs are empty, currentDefinition stays 0 and the URL stays null.
        if(localDefinition >= DEF_HD && !TextUtils.isEmpty(SD)){
            setCurrentDefinition(localDefinition);
            currentDefinitionUrl = SD;
        }else if (!TextUtils.isEmpty(TS)) {
            setCurrentDefinition(DEF_TS);
            currentDefinitionUrl = TS;
        }else if (!TextUtils.isEmpty(SD)) {
            setCurrentDefinition(DEF_SD);
            currentDefinitionUrl = SD;
        }

        // The choices list only the definitions that have a URL, TS before SD; with neither URL,
        // definitions stays null.
        if (!TextUtils.isEmpty(TS) && !TextUtils.isEmpty(SD)) {
            setDefinitions(new int[]{DEF_TS, DEF_SD});
        } else if (!TextUtils.isEmpty(SD)) {
            setDefinitions(new int[]{DEF_SD});
        } else if (!TextUtils.isEmpty(TS)) {
            setDefinitions(new int[]{DEF_TS});
        }
    }

    public int getBarrageTextTrans() {
        return barrageTextTrans;
    }

    public void setBarrageTextTrans(int barrageTextTrans) {
        this.barrageTextTrans = barrageTextTrans;
    }

    public int getBarrageTextSize() {
        return barrageTextSize;
    }

    public void setBarrageTextSize(int barrageTextSize) {
        this.barrageTextSize = barrageTextSize;
    }

    public int[] getDefinitions() {
        return definitions;
    }

    public void setDefinitions(int[] definitions) {
        this.definitions = definitions;
    }

    public int[] getPlayers() {
        return players;
    }

    public void setPlayers(int[] players) {
        this.players = players;
    }

    public int getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(int currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public int getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(int currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public boolean isBarrageIsOpen() {
        return barrageIsOpen;
    }

    public void setBarrageIsOpen(boolean barrageIsOpen) {
        this.barrageIsOpen = barrageIsOpen;
    }

    public int getBarrageLocation() {
        return barrageLocation;
    }

    public void setBarrageLocation(int barrageLocation) {
        this.barrageLocation = barrageLocation;
    }

    public void setRoomInfo(LiveRoomEntity liveRoomEntity){
        this.liveRoomEntity = liveRoomEntity;
    }

    public String getRoomId(){
        if(liveRoomEntity == null){
            return "";
        }
        // The numeric id is turned into text by concatenation.
        return liveRoomEntity.getId() + "";
    }

    public String getRoomName(){
        if(liveRoomEntity == null){
            return "";
        }
        return liveRoomEntity.getName();
    }

    public String getAnchorName(){
        if(liveRoomEntity == null){
            return "";
        }
        return liveRoomEntity.getAnchorNickname();
    }

    public String getAnchorPic(){
        if(liveRoomEntity == null){
            return "";
        }
        return liveRoomEntity.getAnchorAvatar();
    }

    public String getSubscriberCount(){
        if(liveRoomEntity == null){
            return "0";
        }
        return liveRoomEntity.getSubscriberCount();
    }

    public String getWatchNum(){
        if(liveRoomEntity == null){
            return "0";
        }
        return liveRoomEntity.getOnlineCount() + "";
    }

    public String getTS() {
        return TS;
    }

    public String getHD() {
        return HD;
    }

    public String getSD() {
        return SD;
    }

    public String getBD() {
        return BD;
    }

    public String getCurrentDefinitionUrl() {
        return currentDefinitionUrl;
    }

    /**
     * Without a room the call does nothing, so isSubscribe keeps returning false.
     */
    public void setSubscribe(boolean subscribed){
        if(liveRoomEntity != null){
            liveRoomEntity.setSubscribed(subscribed);
        }
    }

    public boolean isSubscribe() {
        return liveRoomEntity != null && liveRoomEntity.isSubscribed();
    }

    public void setCurrentDefinitionUrl(String currentDefinitionUrl) {
        this.currentDefinitionUrl = currentDefinitionUrl;
    }

    public boolean isLive() {
        if (liveRoomEntity != null) {
            return liveRoomEntity.isLive();
        }
        return false;
    }
}
