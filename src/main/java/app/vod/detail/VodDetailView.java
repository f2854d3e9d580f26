package app.vod.detail;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse;

/**
 * What VodDetailPresenterImpl tells the short-play player: the next episode, whether the episode
 * list holds the playing one, the play url, or the server's refusal (code 3004: not bought).
 */
public interface VodDetailView {
    void onRequestHasNextEpisode(boolean hasNextEpisode);

    void onRequestNextEpisode(@Nullable JumpConfig jumpConfig, boolean shouldEnterFullScreen);

    void onRequestPlayUrlAndAuth(PlayUrlResponse.PlayUrlData entity);

    void onRequestShortPlayInfoError(int code, String msg);

    /** 3 s after the full-screen title and bar showed: hide them. */
    void onDelayedPlayFailed();
}
