package bestv.sdk;

import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;

import app.player.detail.PlaybackState;

import java.util.List;

/**
 * Holds what the BesTV players share: the play state (tracker) and the pause ads, which are
 * fetched once and then kept. Written from its callers.
 */
public final class BestvSdkManager {

    private static final BestvSdkManager INSTANCE = new BestvSdkManager();

    private final PlaybackState tracker = new PlaybackState();
    private List<BestvPauseAd> pauseAds;

    public static BestvSdkManager getInstance() {
        return INSTANCE;
    }

    public PlaybackState getTracker() {
        return tracker;
    }

    public List<BestvPauseAd> getPauseAds() {
        return pauseAds;
    }

    public void setPauseAds(List<BestvPauseAd> pauseAds) {
        this.pauseAds = pauseAds;
    }
}
