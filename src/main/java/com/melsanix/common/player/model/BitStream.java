/*
 * Pairs a bit stream name with a numeric id, exposed as public fields and through getters and
 * setters.
 */
package com.melsanix.common.player.model;

public class BitStream {
    public String bitStreamName;

    /**
     * Starts at 2 rather than 0, so a BitStream whose id is never set reports 2.
     */
    public int bitStreamId=2;

    public int getBitStreamId() {
        return bitStreamId;
    }

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamId(int bitStreamId) {
        this.bitStreamId = bitStreamId;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    @Override
    public String toString() {
        return "BitStreamType{" +
                "bitStreamId='" + bitStreamId + '\'' +
                ", bitStreamName='" + bitStreamName + '\'' +
                '}';
    }
}
