/*
 * Callbacks from the news presenter, plus focus, click and key listeners that implementers handle.
 */
package app.home.news.di;

import android.view.View;

import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;

import app.mvp.view.PlayerHost;

public interface NewsView extends PlayerHost, View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    void showNews(NewsItemRootEntityVM values);
    void onTimeout();

}
