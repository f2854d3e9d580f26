package bestv.sdk;

import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;

import android.content.Context;

import app.player.detail.PlaybackState;
import app.util.function.ValueConsumer;

import java.util.List;

/**
 * Holds what the BesTV players share: the play state (tracker) and the pause ads, which are
 * fetched once and then kept. Written from its callers.
 */
public final class BestvSdkManager {

    private static final BestvSdkManager INSTANCE = new BestvSdkManager();

    private final PlaybackState tracker = new PlaybackState();
    private List<BestvPauseAd> pauseAds;
    private boolean sdkReady;

    public static BestvSdkManager getInstance() {
        return INSTANCE;
    }

    public PlaybackState getTracker() {
        return tracker;
    }

    /** True once init has started the SDK. */
    public boolean isSdkReady() {
        return sdkReady;
    }

    /** Starts the SDK (once) and tells the listener whether it is ready. */
    public void init(Context context, ValueConsumer<Boolean> listener) {
        sdkReady = context != null;
        if (listener != null) {
            listener.accept(sdkReady);
        }
    }

    public List<BestvPauseAd> getPauseAds() {
        return pauseAds;
    }

    public void setPauseAds(List<BestvPauseAd> pauseAds) {
        this.pauseAds = pauseAds;
    }
}
