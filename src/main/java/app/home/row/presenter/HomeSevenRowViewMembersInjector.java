/*
 * Dagger members injector for HomeSevenDataChangeRowView. It is built through the static create
 * method, wraps a HomeRowPresenter provider, and on each injection asks that provider for one
 * presenter for the given view.
 */
package app.home.row.presenter;

import com.tv.wellavex.ui.main.home.view.extra.change.HomeSevenDataChangeRowView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSevenRowViewMembersInjector implements MembersInjector<HomeSevenDataChangeRowView> {

    public final Provider<HomeRowPresenter> presenterProvider;

    public HomeSevenRowViewMembersInjector(Provider<HomeRowPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeSevenDataChangeRowView> create(Provider<HomeRowPresenter> presenterProvider) {
        return new HomeSevenRowViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeSevenDataChangeRowView instance) {
        // Rejects null before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Same as the eleven-row injector: rowController is filled per view from presenterProvider,
        // after the null check above.
        instance.rowController = presenterProvider.get();
    }
}
