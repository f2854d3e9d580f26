/*
 * Holds a single string resource id constant, ijkplayer_dummy.
 */
package com.dalsaria.hqplayer;

public final class R$string {
    public static final int ijkplayer_dummy = 2131689566;
}
