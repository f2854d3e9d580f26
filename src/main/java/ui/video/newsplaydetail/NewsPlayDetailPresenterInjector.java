/*
 * Sets the repository field of a NewsPlayDetailPresenterImpl to a NewsApi taken from
 * dataRepositoryProvider, with one lookup per injectMembers call, after the factory has
 * constructed the presenter.
 */
package ui.video.newsplaydetail;

import app.data.repository.NewsApi;

/**
 * 注入类
 */
public final class NewsPlayDetailPresenterInjector implements dagger.MembersInjector<NewsPlayDetailPresenterImpl> {

    public final javax.inject.Provider<NewsApi> dataRepositoryProvider;


    public NewsPlayDetailPresenterInjector(final javax.inject.Provider<NewsApi> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static dagger.MembersInjector<NewsPlayDetailPresenterImpl> create(final javax.inject.Provider<NewsApi> dataRepositoryProvider) {
        return new NewsPlayDetailPresenterInjector(dataRepositoryProvider);
    }

    @Override
    public void injectMembers(final NewsPlayDetailPresenterImpl instance) {
        // A null target is rejected before any NewsApi is requested.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.repository = this.dataRepositoryProvider.get();
        }
    }
}
