package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Build;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working replacement with
 * only the members xplayer's XPlayerImp calls (some under its build's obfuscated names), handing
 * the playing on to android.media.MediaPlayer (see SimpleExoPlayer).
 */
public class Util {
    /** The device's model (MODEL). */
    public static final String b = Build.MODEL;

    /** The content type of an address (inferContentType): 2 HLS, 3 any other. */
    public static int a(Uri uri) {
        return d(uri.getPath() == null ? "" : uri.getPath());
    }

    /** The content type of a file name (inferContentType): 2 HLS (.m3u8), 3 any other. */
    public static int d(String fileName) {
        return fileName.toLowerCase().endsWith(".m3u8") ? 2 : 3;
    }
}
