/*
 * Maps integer codes to named constants, falling back to UNKNOWN for any other code.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

enum class VideosType(val code: Int) {
    TITLE(100),
    ONE_PIC(101),
    TWO_PIC(102),
    THREE_PIC(103),
    FOUR_PIC(104),
    FIVE_PIC(105),
    SIX_PIC(106),
    UNKNOWN(-1);

    companion object {
        /**
         * Searches every constant in order; for example 103 gives THREE_PIC and 107 gives UNKNOWN.
         */
        fun fromCode(code: Int): VideosType {
            return VideosType.values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
