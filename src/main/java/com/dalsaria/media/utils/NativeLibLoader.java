/*
 * Maps each NativeLib value to a System.loadLibrary call for the matching library name; loadFFmpeg
 * and loadMedia can also be called directly.
 */
package com.dalsaria.media.utils;

public class NativeLibLoader {
    public enum NativeLib {
        MEDIA, FFMPEG, BLUE_RAY
    }

    public static void loadFFmpeg() {
        System.loadLibrary("leradffmpeg");
    }

    public static void loadMedia() {
        System.loadLibrary("leradmedia");
    }

    /**
     * A null argument throws NullPointerException at the switch.
     */
    public static void loadLibrary(NativeLib nativeLib) {
        switch (nativeLib) {
            case FFMPEG:
                loadFFmpeg();
                break;
            case MEDIA:
                loadMedia();
                break;
            case BLUE_RAY:
                System.loadLibrary("bluray");
                break;
        }
    }
}
