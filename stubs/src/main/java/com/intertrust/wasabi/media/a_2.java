package com.intertrust.wasabi.media;

/**
 * Stand-in for the Intertrust Wasabi DRM client (a native library no registry serves), with the
 * members xplayer's WasUtil calls under its build's obfuscated names. It does nothing more than
 * that code needs: no licence is ever held, a token is taken and kept, and the playlist proxy
 * hands an address back as it is (it can decrypt nothing).
 * (The playlist proxy's listener.)
 */
public interface a_2 {
    void onErrorNotification(int errorCode, String message);
}
