package com.intertrust.wasabi.media;

import android.os.Handler;

import java.util.EnumSet;

/**
 * Stand-in for the Intertrust Wasabi DRM client (a native library no registry serves), with the
 * members xplayer's WasUtil calls under its build's obfuscated names. It does nothing more than
 * that code needs: no licence is ever held, a token is taken and kept, and the playlist proxy
 * hands an address back as it is (it can decrypt nothing).
 */
public class PlaylistProxy {
    public enum Flags {
    }

    public enum MediaSourceType {
        SINGLE_FILE
    }

    /** The media's content type (mime). */
    public static class MediaSourceParams {
        public String a;
    }

    private boolean started;

    public PlaylistProxy(EnumSet<Flags> flags, a_2 listener, Handler handler) throws com.intertrust.wasabi.ErrorCodeException {
    }

    /** start. */
    public void a() throws com.intertrust.wasabi.ErrorCodeException {
        started = true;
    }

    /** makeUrl: the address to play; without decryption, the address as it is. */
    public String a(String url, MediaSourceType type, MediaSourceParams params) throws com.intertrust.wasabi.ErrorCodeException {
        if (!started) {
            throw new com.intertrust.wasabi.ErrorCodeException("proxy not started");
        }
        return url;
    }
}
