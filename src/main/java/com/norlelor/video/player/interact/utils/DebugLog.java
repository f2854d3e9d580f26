/*
 * Debug switch whose isDebug is hard-coded to return false.
 */
package com.norlelor.video.player.interact.utils;

public class DebugLog {

    public static boolean isDebug() {
        return false;
    }

}
