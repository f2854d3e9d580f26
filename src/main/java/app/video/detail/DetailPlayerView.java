/*
 * Destroyable contract for the player side of a detail screen. It pairs data requests, such as
 * details, trivia, alerts, pause ads and coupon exchange, with playback steps. Those steps include
 * updating the selected episode or recommendation inside a feed list and starting play through a
 * JumpConfig.
 */
package app.video.detail;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.mvp.presenter.BasicDestroyable;

import java.util.List;

public interface DetailPlayerView extends BasicDestroyable {

    void exchangeCoupon(String mediaDetailId, String mediaId);

    void loadPauseAds();

    void requestPlayDetailDetail(String mediaDetailId, PlayRecordItem item);

    void toggleCollect(String mediaDetailId, String isCollected);

    void submitRating(String contentType, String score);

    void loadTrivia(String programId, String episodeId);

    void loadAlertInfo();

    /**
     * The whole feed list is passed in with the entity to mark, so the implementer decides which
     * PlayDetailFeedVM entries change.
     */
    void updateEpisodeSelection(List<PlayDetailFeedVM> vms, EpisodeDetailEntity episodeDetail, boolean isPlayComplete);

    void updateRecommendPlaying(List<PlayDetailFeedVM> vms, PlayDetailRecommend episodeDetail, boolean isPlayComplete, int lastPlayType);

    void playWithJump(String episodeId, JumpConfig supposeConfig);

    /**
     * Takes a list of PlayInfo with the jump configuration and an alert flag, rather than a single
     * play target.
     */
    void postPlayInfo(List<PlayInfo> playInfos, JumpConfig supposeConfig, boolean showDevelopingAlert);
}
