package app.player.state;

import com.norlelor.sdk.player.BitStream;
import com.wellavex.provider.dal.prefs.SpUtil;

public class PlaybackState {

    public boolean loggedIn;
    public String account;
    public String privilege;

    public String sourceTag;

    public int playStatus;
    public BitStream bitStream;
    public int progress;

    public float speed;
    public boolean muted;
    /**
     * Starts at 1, the default mode; loadSettings may switch it to 3.
     */
    public int screenMode = 1;

    /**
     * Boxed, so it can hold null as well as an index.
     */
    public Integer selectedIndex;

    public int seekOffset;
    public int lastPosition;
    public int retryCount;
    public int bufferPercent;
    public boolean ready;
    public boolean locked;

    public String extraInfo;
    // What the iQiyi player view and player keep here as well: the preview kind, a pending
    // definition choice, the skip-head-and-tail setting with the tail's start, and the audio track.
    public int previewType;
    public boolean needSelectBitStream;
    public boolean skipHeadAndTail;
    public int tailTime;
    public int tailerEndPos;
    public String languageId;
    public int currentDefinition;

    /**
     * Exact, case-sensitive match; a null privilege yields false.
     */
    public boolean isVip() {
        return "VIP".equals(privilege);
    }

    /**
     * A video (1) or its ad (4) playing; a paused, stopped or finished player is not active.
     */
    public boolean isActive() {
        return playStatus == 1 || playStatus == 4;
    }

    /**
     * Clears only per-playback fields. Account, bit stream, progress, speed, screen mode and lock
     * stay as they are.
     */
    public void reset() {
        playStatus = 0;
        retryCount = 0;
        seekOffset = 0;
        muted = false;
        ready = false;
        bufferPercent = 0;
    }

    public void loadSettings() {
        final boolean isFullScreen = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_FORCE_FULL_SCREEN, false);
        // 3: forced full screen, 1: default mode
        screenMode = isFullScreen ? 3 : 1;
        lastPosition = 0;
        // Playback speed returns to 1x each time settings load.
        speed = 1f;
        extraInfo = "";
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("登录状态：").append(loggedIn?"是":"否").append("\n");
        // Account lines appear only when logged in.
        if (loggedIn) {
            sb.append("账户信息：").append(account).append("\n");
            sb.append("账户权益：").append(privilege).append("\n");
        }
        sb.append("播放状态：").append(playStatus).append("\n");
        sb.append("播放清晰度：").append(bitStream).append("\n");
        return sb.toString();
    }
}
