/*
 * Holds compile-time int constants for id resources, one per name, so code can refer to each one
 * as an R$id field.
 */
package com.dalsaria.media_api;

public final class R$id {
        public static final int anim = 0x7f08018c;
        public static final int hardware = 0x7f08037b;
        public static final int hardware_audio = 0x7f08037c;
        public static final int media = 0x7f080533;
        /**
         * Java field names cannot contain a colon or start with a digit, so the ratios are written
         * as scale16_9 and scale4_3.
         */
        public static final int scale16_9 = 0x7f08060d;
        public static final int scale4_3 = 0x7f08060e;
        public static final int scaleFullScreen = 0x7f08060f;
        public static final int scaleOrigin = 0x7f080610;
        public static final int software = 0x7f08065b;
        public static final int surface = 0x7f080680;
        public static final int texture = 0x7f080696;
    }
