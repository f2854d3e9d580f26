package com.norlelor.tvapi.tools;

import com.norlelor.tvapi.type.ContentType;

/**
 * Helpers of the TV API's models.
 */
public class TVApiTool {

    /**
     * The content type of an item of channel chnId from its contentType value: FLOWER for 4,
     * FEATURE for every other value. No caller shows a channel that changes it.
     */
    public static ContentType getContentType(int contentType, int chnId) {
        for (ContentType type : ContentType.values()) {
            if (type.getValue() == contentType) {
                return type;
            }
        }
        return ContentType.FEATURE;
    }
}
