package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;

/**
 * A member of the player's team: name, avatar and whether still in the game (userStatus 1); members still in come first.
 */
public class ZenithOnlineTeamMember implements Comparable<ZenithOnlineTeamMember> {
    @SerializedName("nickname")
    private String name;
    @SerializedName("logo")
    private String avatar;
    @SerializedName("userStatus")
    private Integer userStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isAlive() {
        return userStatus != null && userStatus == 1;
    }

    @Override
    public int compareTo(ZenithOnlineTeamMember other) {
        return Boolean.compare(other.isAlive(), isAlive());
    }
}
