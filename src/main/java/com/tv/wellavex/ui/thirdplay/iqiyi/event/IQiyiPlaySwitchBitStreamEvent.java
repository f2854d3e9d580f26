/*
 * Immutable Serializable event pairing a bit stream id with a string. Both are stored as given,
 * and the getters return null unchanged because no default is applied.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event;

import java.io.Serializable;

public class IQiyiPlaySwitchBitStreamEvent implements Serializable {

    public final Integer bitStreamId;
    public final String bitStreamStr;

    public IQiyiPlaySwitchBitStreamEvent(Integer bitStreamId, String bitStreamStr) {
        this.bitStreamId = bitStreamId;
        this.bitStreamStr = bitStreamStr;
    }

    public Integer getBitStreamId() {
        return bitStreamId;
    }

    public String getBitStreamStr() {
        return bitStreamStr;
    }
}
