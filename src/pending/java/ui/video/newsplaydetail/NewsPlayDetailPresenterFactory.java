package ui.video.newsplaydetail;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

/**
 * 生成类
 */
public final class NewsPlayDetailPresenterFactory implements e.b.b_2<NewsPlayDetailPresenterImpl> {

    public final e.a<NewsPlayDetailPresenterImpl> membersInjector;
    public final javax.inject.Provider<PlayerHost> contextProvider;

    /**
     * Both dependencies are only stored here.
     */
    public NewsPlayDetailPresenterFactory(final e.a<NewsPlayDetailPresenterImpl> membersInjector, final javax.inject.Provider<PlayerHost> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    public static e.b.b_2<NewsPlayDetailPresenterImpl> create(final e.a<NewsPlayDetailPresenterImpl> membersInjector, final javax.inject.Provider<PlayerHost> contextProvider) {
        return new NewsPlayDetailPresenterFactory(membersInjector, contextProvider);
    }

    @Override
    public NewsPlayDetailPresenterImpl get() {
        // The presenter is constructed with the host first and then passed to the members
        // injector, so its repository is unset during construction.
        NewsPlayDetailPresenterImpl presenter = new NewsPlayDetailPresenterImpl(this.contextProvider.get());
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }
}
