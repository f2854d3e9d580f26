package com.ixraren.statistic.parameters;

/** Which product the play statistics are reported for; each has its own report path. */
public enum BipAPPType {
    OTT_BOX("ottbox");

    public final String path;

    BipAPPType(String path) {
        this.path = path;
    }
}
