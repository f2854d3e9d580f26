/*
 * Creates NewsPlayDetailPresenterImpl objects for Dagger. Each get() takes a PlayerHost from
 * contextProvider and constructs a new presenter with it. It then applies membersInjector, so the
 * repository field is filled only after construction. The host must also implement
 * NewsPlayDetailView, because the presenter constructor casts it to that type.
 */
package ui.video.newsplaydetail;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

/**
 * 生成类
 */
public final class NewsPlayDetailPresenterFactory implements dagger.internal.Factory<NewsPlayDetailPresenterImpl> {

    public final dagger.MembersInjector<NewsPlayDetailPresenterImpl> membersInjector;
    public final javax.inject.Provider<PlayerHost> contextProvider;

    public NewsPlayDetailPresenterFactory(final dagger.MembersInjector<NewsPlayDetailPresenterImpl> membersInjector, final javax.inject.Provider<PlayerHost> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<NewsPlayDetailPresenterImpl> create(final dagger.MembersInjector<NewsPlayDetailPresenterImpl> membersInjector, final javax.inject.Provider<PlayerHost> contextProvider) {
        return new NewsPlayDetailPresenterFactory(membersInjector, contextProvider);
    }

    @Override
    public NewsPlayDetailPresenterImpl get() {
        // A fresh presenter is built on every get(), with no caching in this factory.
        NewsPlayDetailPresenterImpl presenter = new NewsPlayDetailPresenterImpl(this.contextProvider.get());
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }
}
