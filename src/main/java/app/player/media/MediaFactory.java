/*
 * Every createMedia call builds a new SdkMedia, and create returns a new factory each time rather
 * than a shared one.
 */
package app.player.media;

import com.norlelor.sdk.player.SdkMedia;

public class MediaFactory {
    public static MediaFactory create() {
        return new MediaFactory();
    }
    public SdkMedia createMedia() {
        return new SdkMedia();
    }
}
