package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

/**
 * One point of the game's timeline: what it shows (type, see ZenithTimeLineStatus), for which question, from when.
 */
public class ZenithOnLineTimeLine {
    private Integer type;
    private Integer qid;
    private Long timeRequestStart;

    public Integer getType() {
        return type;
    }

    public Integer getQid() {
        return qid;
    }

    public Long getTimeRequestStart() {
        return timeRequestStart;
    }
}
