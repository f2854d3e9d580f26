/*
 * Static relay from native code: dispatching hands each player event to the single shared
 * listener, if one is set, and prints its type and arg0.
 */
package com.lanvezo.app.media.OPQMedia.player;

public class NativeCallback {
    public static NativeEventListener listener = null;
    public static int refCount = 0;

    public static void dispatching(int type, long position, OPQMediaPlayer player, int arg0, int arg1, String data) {
        if (listener != null) {
            listener.onEvent(type, position, player, arg0, arg1, data);
            System.out.println("onbuffer : type = " + type + " arg0 : " + arg0);
        }
    }
}
