/*
 * Holds the int resource ID for the app_name string.
 */
package com.dalsaria.media_api;

public final class R$string {
        public static final int app_name = 0x7f0f0021;
    }
