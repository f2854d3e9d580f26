/*
 * Immutable event holding a ration id, whose getter turns a null id into UNKNOWN_RATION_ID (-1).
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event;

import java.io.Serializable;

public class IQiYiPlaySwitchVideoRationEvent implements Serializable {

    public static final Integer UNKNOWN_RATION_ID = -1;
    public final Integer rationId;

    public IQiYiPlaySwitchVideoRationEvent(int rationId) {
        this.rationId = rationId;
    }

    /**
     * Accepts null; the int overload is picked for primitive arguments and can never store null.
     */
    public IQiYiPlaySwitchVideoRationEvent(Integer rationId) {
        this.rationId = rationId;
    }

    public Integer getRationId() {
        return rationId == null ? UNKNOWN_RATION_ID : rationId;
    }
}
