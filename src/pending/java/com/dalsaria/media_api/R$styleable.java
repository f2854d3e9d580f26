/*
 * Attribute ID array for PlayerView, plus constants giving each attribute's index into it.
 */
package com.dalsaria.media_api;

public final class R$styleable {
        public static final int[] PlayerView = { 0x7f0300c0, 0x7f0301a1, 0x7f0301dc, 0x7f0301dd, 0x7f030277 };
        /**
         * Index 0 selects 0x7f0300c0, which equals R$attr.decodeType; the other indexes follow the
         * same order.
         */
        public static final int PlayerView_decodeType = 0;
        public static final int PlayerView_loopPlay = 1;
        public static final int PlayerView_releaseAsync = 2;
        public static final int PlayerView_renderType = 3;
        public static final int PlayerView_videoScaleType = 4;
    }
