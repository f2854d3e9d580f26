/*
 * Dagger factory that builds a new HomeRowPresenter on every get() call. It first takes a
 * PlayerHost from presenterProvider for the constructor, then runs membersInjector on the new
 * presenter to fill its injected fields, such as dataRepository, before returning it.
 */
package app.home.row.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

/**
 * 1.修饰符为public final。
 * 2.实现Factory接口。
 * 3.专门用来创建HomeRowPresenter的实例。
 */
public final class HomeRowPresenterFactory implements Factory<HomeRowPresenter> {

    public final MembersInjector<HomeRowPresenter> membersInjector;
    public final Provider<PlayerHost> presenterProvider;

    public HomeRowPresenterFactory(MembersInjector<HomeRowPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
        this.membersInjector = membersInjector;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<HomeRowPresenter> create(MembersInjector<HomeRowPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
        return new HomeRowPresenterFactory(membersInjector, presenterProvider);
    }

    @Override
    public HomeRowPresenter get() {
        HomeRowPresenter presenter = new HomeRowPresenter(presenterProvider.get());
        // Injection runs after construction, so the constructor cannot use dataRepository.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
