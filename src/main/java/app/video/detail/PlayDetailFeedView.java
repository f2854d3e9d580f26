/*
 * Display contract for a feed of PlayDetailFeedVM entries that extends SearchResultListener.
 * Besides replacing the whole feed, it can add or remove single entries and lists, and clear the
 * feed. It also has callbacks for a count, a coupon, an alert, a single-buy offer, favorite state,
 * refresh state, loading and an empty state.
 */
package app.video.detail;

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity;
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.search.listener.SearchResultListener;

import java.util.List;

public interface PlayDetailFeedView extends SearchResultListener {
    void showCount(int count);

    void showCoupon(MineCouponUseEntity mineCouponUseEntity);

    void showAlert(DetailAlertInfo detailAlertInfo);

    void showSingleBuy(SingleBuy singleBuy);

    void showFeed(PlayDetailFeedVM vm);

    void showFeeds(List<PlayDetailFeedVM> mList);

    void setFavorite(boolean favorite);

    void addFeed(PlayDetailFeedVM feed);

    void addFeeds(List<PlayDetailFeedVM> feeds);

    void clearFeeds();

    void removeFeed(PlayDetailFeedVM feed);

    void hideLoading();

    void setRefreshing(boolean refreshing);

    void showEmpty();
}
