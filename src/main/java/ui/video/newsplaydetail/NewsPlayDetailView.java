/*
 * Defines what the news presenter calls back into. Being a PlayerHost lets the view be handed to
 * the presenter constructor. It also takes player control, video, menu-item, focus and click
 * events. The four show methods receive the presenter's loading, navigation, list and
 * playing-state results.
 */
package ui.video.newsplaydetail;

import android.view.View;

import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.video.news.view.NewsMenuItemView;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsNavRootVM;

import app.mvp.view.PlayerHost;
import app.player.inject.PlayerControl;

import java.util.List;

public interface NewsPlayDetailView extends PlayerHost, PlayerControl
        , BaseThirdVideoView.Listener
        , NewsMenuItemView.OnNewsMenuItemViewListener
        , View.OnFocusChangeListener, View.OnClickListener {

    void showLoading();

    void showNavigation(NewsNavRootVM itemRootEntityVM);

    void showNewsItems(NewsItemRootEntityVM newsItemRootEntityVM, int navId);

    /**
     * playingList is empty when no menu holds playingItem. isPlayingNav is false when
     * playingItem's nav differs from the nav root's playing nav.
     */
    void showPlayingItems(List<NewsItemEntityVM> playingList, NewsItemEntityVM playingItem, boolean isPlayingNav);

}
