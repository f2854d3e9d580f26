package app.player.sdk.settings;

import com.melsanix.common.player.model.ResolutionInfo;

import java.util.List;

/**
 * The play state of the MDD (melsanix) player that its view and the play-setting menu share:
 * width is the play state (1 playing, 2 paused, 3 completed, as the view sets it),
 * height the window (1 small, 2 full screen); the play mode (picture ratio), the speed and the
 * resolutions the playing video offers.
 */
public class PlayerSettings {

    public int width;
    public int height;

    private int playMode;
    private float playbackSpeed = 1.0f;
    private int resolutionIndex;
    private List<ResolutionInfo> resolutions;

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public float getPlaySpeed() {
        return playbackSpeed;
    }

    /** The resolution the video plays at (a ResolutionInfo's resolution). */
    public int getResolutionIndex() {
        return resolutionIndex;
    }

    public void setResolutionIndex(int resolutionIndex) {
        this.resolutionIndex = resolutionIndex;
    }

    public int getCurrentResolution() {
        return resolutionIndex;
    }

    public List<ResolutionInfo> getResolutionList() {
        return resolutions;
    }

    public void setResolutions(List<ResolutionInfo> resolutions) {
        this.resolutions = resolutions;
    }

    /** Back to the defaults, as when the Mdd page leaves. */
    public void reset() {
        width = 0;
        height = 0;
        playMode = 0;
        playbackSpeed = 1.0f;
        resolutionIndex = 0;
        resolutions = null;
    }

    @Override
    public String toString() {
        return "PlayerSettings{state=" + width + ", window=" + height + ", playMode=" + playMode
                + ", speed=" + playbackSpeed + ", resolution=" + resolutionIndex + "}";
    }
}
