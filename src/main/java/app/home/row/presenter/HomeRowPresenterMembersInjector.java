/*
 * Dagger members injector that fills HomeRowPresenter.dataRepository with a MainApi from
 * repositoryProvider. It calls get() once per injection, and a null instance throws
 * NullPointerException.
 */
package app.home.row.presenter;

import app.data.repository.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRowPresenterMembersInjector implements MembersInjector<HomeRowPresenter> {

    public final Provider<MainApi> repositoryProvider;

    public HomeRowPresenterMembersInjector(Provider<MainApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point, used where a MembersInjector is passed to HomeRowPresenterFactory.
     */
    public static MembersInjector<HomeRowPresenter> create(Provider<MainApi> repositoryProvider) {
        return new HomeRowPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(HomeRowPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataRepository = repositoryProvider.get();
    }
}
