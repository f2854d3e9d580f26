package app.sdk.anim;

/** What an animation file is: its frame size and length. */
public class VideoConfig {

    public final int width;
    public final int height;
    public final int durationMs;

    public VideoConfig(int width, int height, int durationMs) {
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }

    @Override
    public String toString() {
        return "VideoConfig{" + width + "x" + height + ", " + durationMs + "ms}";
    }
}
