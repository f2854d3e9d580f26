/*
 * Holds the state of a GIF splash ad alongside its AdPlacement: the raw GIF bytes, the frame count
 * and the current frame index. Each is a public field with plain accessors that apply no checks.
 */
package app.ads.sdk.view.splash.gif;

import androidx.annotation.NonNull;

import app.ad.view3.AdEntry;
import app.ad.model.AdPlacement;

public class GifProgress extends AdEntry<AdPlacement> {
    public int frameIndex;
    public int frameCount;
    public byte[] gifBytes;

    public GifProgress(@NonNull AdPlacement placement) {
        super(placement);
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public byte[] getGifBytes() {
        return gifBytes;
    }

    public void setGifBytes(byte[] gifBytes) {
        this.gifBytes = gifBytes;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

}
