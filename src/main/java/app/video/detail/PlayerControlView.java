/*
 * Display contract for player controls that extends SearchResultListener. It shares most feed
 * callbacks with PlayDetailFeedView but has no clearFeeds or setRefreshing. It adds a jump
 * configuration, a URL and a list of pause ads.
 */
package app.video.detail;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity;
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.search.listener.SearchResultListener;

import java.util.List;

public interface PlayerControlView extends SearchResultListener {

    void showCount(int count);

    /**
     * jumpConfig is marked Nullable, so implementers must handle a call that carries no
     * configuration.
     */
    void showJump(@Nullable JumpConfig jumpConfig , boolean fromOnRestart);

    void showCoupon(MineCouponUseEntity mineCouponUseEntity);

    void showAlert(DetailAlertInfo info);

    void showSingleBuy(SingleBuy singleBuy);

    void showFeed(PlayDetailFeedVM feed);

    void showFeeds(List<PlayDetailFeedVM> mList);

    void setFavorite(boolean b);

    void addFeed(PlayDetailFeedVM model);

    void addFeeds(List<PlayDetailFeedVM> mList);

    void removeFeed(PlayDetailFeedVM model);

    void hideLoading();

    void showEmpty();

    void setUrl(String url);

    void showPauseAds(List<BestvPauseAd> pauseAds);
}
