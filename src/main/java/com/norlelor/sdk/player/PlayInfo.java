/*
 * Serializable holder of public fields describing one playback item. toString prints every field
 * in declaration order.
 */
package com.norlelor.sdk.player;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class PlayInfo implements Serializable {
    public long qipuId;
    public String recordNumber;
    public int recordNumberDisplayDuration;

    public int barrage;
    public String albumPic;
    public String copyrmrk;
    public String subScreen;
    public String logoHidden;

    /**
     * Unset string fields print as null, and numeric fields print as 0.
     */
    @Override
    public String toString() {
        return "PlayInfo{" +
                "qipuId=" + qipuId +
                ", recordNumber=" + recordNumber +
                ", recordNumberDisplayDuration=" + recordNumberDisplayDuration +
                ", barrage=" + barrage +
                ", albumPic=" + albumPic +
                ", copyrmrk=" + copyrmrk +
                ", subScreen=" + subScreen +
                ", logoHidden=" + logoHidden +
                '}';
    }
}
