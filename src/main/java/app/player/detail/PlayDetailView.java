/*
 * Callbacks through which NextEpisodePresenter reports its results, extending PlayerHost.
 */
package app.player.detail;

import androidx.annotation.Nullable;

import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface PlayDetailView extends PlayerHost {

    void onPauseAdsLoaded(List<BestvPauseAd> ads);
    void onAuthSuccess(SdkAuthResp authResp);
    /**
     * needCloseNow is the caller's flag when the original config is handed back; it is false when
     * a following episode was found.
     */
    void onNextEpisode(@Nullable JumpConfig jumpConfig, boolean needCloseNow);
    void onAuthFailed(String errorCode,String errorMsg);
    void onPlaybackEnd();
    void onEpisodeAvailable(boolean available);
}
