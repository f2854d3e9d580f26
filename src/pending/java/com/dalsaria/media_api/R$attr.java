/*
 * Int resource IDs for PlayerView attributes; the same values appear in this order in
 * R$styleable.PlayerView.
 */
package com.dalsaria.media_api;

public final class R$attr {
        public static final int decodeType = 0x7f0300c0;
        public static final int loopPlay = 0x7f0301a1;
        public static final int releaseAsync = 0x7f0301dc;
        public static final int renderType = 0x7f0301dd;
        public static final int videoScaleType = 0x7f030277;
    }
