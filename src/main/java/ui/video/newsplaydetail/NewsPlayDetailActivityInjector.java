/*
 * Fills the presenter field of a NewsPlayDetailActivity with a NewsPlayDetailPresenterImpl, taking
 * one instance from presenterProvider per injectMembers call.
 */
package ui.video.newsplaydetail;

import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;

/**
 * 注入类
 */
public final class NewsPlayDetailActivityInjector implements dagger.MembersInjector<NewsPlayDetailActivity> {

    public final javax.inject.Provider<NewsPlayDetailPresenterImpl> presenterProvider;

    public NewsPlayDetailActivityInjector(final javax.inject.Provider<NewsPlayDetailPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<NewsPlayDetailActivity> create(final javax.inject.Provider<NewsPlayDetailPresenterImpl> presenterProvider) {
        return new NewsPlayDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final NewsPlayDetailActivity instance) {
        // A null target is rejected before any presenter is requested from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
