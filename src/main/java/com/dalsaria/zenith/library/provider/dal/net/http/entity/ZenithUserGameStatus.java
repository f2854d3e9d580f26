package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The player's state in the running game (see ZenithUserStatus) and the awards so far.
 */
public class ZenithUserGameStatus {
    private Integer userStatus;
    private Float awards;
    private Float teamAwards;

    public Integer getUserStatus() {
        return userStatus;
    }

    public Float getAwards() {
        return awards;
    }

    public Float getTeamAwards() {
        return teamAwards;
    }
}
