package com.ixraren.protocols.databean.epg.bean;

/** The gateway's answer with a live channel's logo cover. */
public class LogoCoverResultBean {
    private String logoCover;

    public String getLogoCover() {
        return logoCover;
    }
}
