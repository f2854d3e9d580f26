/*
 * Immutable Serializable event carrying a video type, bit stream id, language id and userSelected
 * flag. The id and language may be null, and the getters return every field exactly as passed to
 * the constructor.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event;

import java.io.Serializable;

public class IQiyiSwithBitStreamFinishEvent implements Serializable {

    public final int videoType;
    public final Integer bitStreamId;
    public final String languageId;
    public final boolean userSelected;

    public IQiyiSwithBitStreamFinishEvent(int videoType, Integer bitStreamId, String languageId, boolean userSelected) {
        this.videoType = videoType;
        this.bitStreamId = bitStreamId;
        this.languageId = languageId;
        this.userSelected = userSelected;
    }

    public Integer getBitStreamId() {
        return bitStreamId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public int getVideoType() {
        return videoType;
    }

    public boolean isUserSelected() {
        return userSelected;
    }
}
