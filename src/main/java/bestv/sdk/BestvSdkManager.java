package bestv.sdk;

import com.lanvezo.ott.contentsdk.ContentClient;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;

import android.content.Context;

import app.data.rx.RxTransformers;
import app.player.detail.PlaybackState;
import app.provider.ProviderApplication;
import app.util.function.ValueConsumer;
import io.reactivex.Single;

import java.util.List;

/**
 * Holds what the BesTV players share: the play state (tracker) and the pause ads, which are
 * fetched once and then kept. Written from its callers.
 */
public final class BestvSdkManager {

    private static final BestvSdkManager INSTANCE = new BestvSdkManager();
    /** BesTV's app id and key for its content SDK: the code holds none (README). */
    private static final String APP_ID = "";
    private static final String APP_KEY = "";

    private final PlaybackState tracker = new PlaybackState();
    private List<BestvPauseAd> pauseAds;

    public static BestvSdkManager getInstance() {
        return INSTANCE;
    }

    public PlaybackState getTracker() {
        return tracker;
    }

    /** True once init has started the SDK. */
    public boolean isSdkReady() {
        return ContentClient.getInstance().isInitialized();
    }

    /**
     * Starts the content SDK (ContentClient, which signs the user in) off the main thread and tells
     * the listener on the main thread whether it is ready.
     */
    public void init(Context context, ValueConsumer<Boolean> listener) {
        UserInfoEntity user = ProviderApplication.getInstance().getUserInfo();
        String account = user == null || user.userid == null ? "" : String.valueOf(user.userid);
        Single.fromCallable(() -> ContentClient.getInstance().init(context.getApplicationContext(), APP_ID, APP_KEY, account).isSuccess())
                .subscribeOn(RxTransformers.downloadScheduler())
                .observeOn(RxTransformers.mainScheduler())
                .onErrorReturnItem(false)
                .subscribe(ready -> {
                    if (listener != null) {
                        listener.accept(ready);
                    }
                });
    }

    public List<BestvPauseAd> getPauseAds() {
        return pauseAds;
    }

    public void setPauseAds(List<BestvPauseAd> pauseAds) {
        this.pauseAds = pauseAds;
    }
}
