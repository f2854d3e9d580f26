/*
 * Destroyable contract that groups the detail-screen operations an implementer must provide. These
 * run from data requests and collection toggles to playback jumps and marking which feed entry is
 * playing. Parameters are plain ids, strings and entity objects, so any parsing is left to the
 * implementer. For example, toggleCollect takes its flag as a String and requestTriviaVideo takes
 * its time as a String.
 */
package app.video.detail;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.mvp.presenter.BasicDestroyable;

import java.util.List;

public interface DetailBaseView extends BasicDestroyable {

    void loadDetailAlert();

    void refreshPlayDetail();

    void toggleCollect(String id, String collect);

    void jumpToPlay(String episodeId, JumpConfig jumpConfig);

    void requestPlayDetailDetail(String id, PlayRecordItem item);

    void requestTriviaVideo(String videoId, String csTime);

    void markEpisodePlaying(List<PlayDetailFeedVM> feedList, EpisodeDetailEntity entity, boolean isReverse);

    void markRecommendPlaying(List<PlayDetailFeedVM> feedList, PlayDetailRecommend entity, boolean isRecommend, int fromTrivia);

    void exchangeCoupon(String couponId, String stoken);
}
