/*
 * Describes one live room: its identity and cover, anchor details, online count, live and
 * subscription state, plus a list of LiveUrlEntity playback sources. Eight fields carry the
 * @Column annotation from app.annotation and the rest do not, so only those eight are seen by
 * whatever reads that annotation. All fields are public and mutable with bean accessors, and the
 * class is Serializable.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import app.annotation.Column;

import java.io.Serializable;
import java.util.List;

public class LiveRoomEntity implements Serializable {
   @Column
    public int id;
   @Column public String name;
   @Column public String cover;
   @Column public int onlineCount;
   @Column public String gameName;
   @Column public String anchorAvatar;
   @Column public String anchorNickname;
    public String room_cover;
    /**
     * This field is not annotated and is not included in toString, so its entries never appear in
     * log output. getRoom_urls returns this same list object.
     */
    public List<LiveUrlEntity> room_urls;
    /**
     * This is a long rather than an int, and no unit is fixed by this class.
     */
    public long ts;
   @Column public boolean live;
    public boolean subscribed;
    /**
     * A String here, while RoomInfoEntity keeps subscriberCount as an int, so values moving
     * between the two need converting.
     */
    public String subscriberCount;
    public String anchorGender;
    public String url;
    public boolean isFirst;    //直播间状态  true-->第一次进入直播间

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorGender() {
        return anchorGender;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getCover() {
        return cover;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public List<LiveUrlEntity> getRoom_urls() {
        return room_urls;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public long getTs() {
        return ts;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The getter and setter for isFirst are named isFirst and setFirst, so bean-based tools see a
     * property called first rather than isFirst.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorGender(String anchorGender) {
        this.anchorGender = anchorGender;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public void setRoom_urls(List<LiveUrlEntity> room_urls) {
        this.room_urls = room_urls;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints every field except room_urls and isFirst.
        return "LiveRoomEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", onlineCount=" + onlineCount +
                ", gameName='" + gameName + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", anchorNickname='" + anchorNickname + '\'' +
                ", room_cover='" + room_cover + '\'' +
                ", ts=" + ts +
                ", live=" + live +
                ", subscribed=" + subscribed +
                ", anchorGender='" + anchorGender + '\'' +
                ", subscriberCount='" + subscriberCount + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
