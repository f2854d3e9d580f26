package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The player's state in the running game (see ZenithUserStatus) and the awards so far.
 */
public class ZenithUserGameStatus {
    private Integer userStatus;
    private Float awards;
    private Float teamAwards;
    private Integer beat;

    public Integer getUserStatus() {
        return userStatus;
    }

    public Float getAwards() {
        return awards;
    }

    public Float getTeamAwards() {
        return teamAwards;
    }

    /** How many players this player outlasted, or defValue when not given. */
    public Integer getBeat(int defValue) {
        return beat == null ? defValue : beat;
    }

    /** The player's share of the reward, or defValue when there is none. */
    public float getAwards(float defValue) {
        return awards == null ? defValue : awards;
    }
}
