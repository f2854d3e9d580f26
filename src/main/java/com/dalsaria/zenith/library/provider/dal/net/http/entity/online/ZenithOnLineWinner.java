package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * A winner of a game and the award.
 */
public class ZenithOnLineWinner {
    private String nickname;
    private String logo;
    private String awards;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAwards() {
        return awards;
    }
}
