/*
 * Carries per-room display state used as the elements of DanMuEntity.bgItems: counts, level, type,
 * three point values, chat background settings and mic state. All of it sits in public mutable
 * fields with plain accessors, and the class is Serializable with no toString override.
 */
package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

public class RoomInfoEntity implements Serializable {
    /**
     * currentPoint, startPoint and endPoint are plain ints with no check that current lies between
     * start and end, and the setters accept any value.
     */
    public int currentPoint;
    public int onlineCount;
    /**
     * chatBackgroundColor and chatBackground are unparsed strings. coverChatBackground is a
     * separate boolean, so nothing here decides between them.
     */
    public String chatBackgroundColor;
    public int level;
    public int startPoint;
    /**
     * An int here, unlike the String subscriberCount in LiveRoomEntity.
     */
    public int subscriberCount;
    public int endPoint;
    public String chatBackground;
    public boolean onMic;
    /**
     * A numeric code with no named constants in this class. 0 is also the value an unset field
     * reads as.
     */
    public int type;
    public boolean coverChatBackground;

    public String getChatBackground() {
        return chatBackground;
    }

    public String getChatBackgroundColor() {
        return chatBackgroundColor;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public int getLevel() {
        return level;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }

    public int getType() {
        return type;
    }

    public boolean isCoverChatBackground() {
        return coverChatBackground;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public void setChatBackgroundColor(String chatBackgroundColor) {
        this.chatBackgroundColor = chatBackgroundColor;
    }

    public void setCoverChatBackground(boolean coverChatBackground) {
        this.coverChatBackground = coverChatBackground;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void setSubscriberCount(int subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
