/*
 * Dagger factory for SelfPlayerDetailPresenter. Each get() creates a new presenter around the host
 * from hostProvider, then runs the members injector, so the play and coupon interactors are set
 * before the presenter reaches its caller.
 */
package app.video.detail.di;

import app.mvp.view.PlayerHost;
import com.tv.wellavex.ui.video.detail.presenter.SelfPlayerDetailPresenter;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SelfPlayerDetailPresenterFactory
        implements Factory<SelfPlayerDetailPresenter> {
    public final MembersInjector<SelfPlayerDetailPresenter> membersInjector;

    public final javax.inject.Provider<PlayerHost> hostProvider;

    public SelfPlayerDetailPresenterFactory(
            MembersInjector<SelfPlayerDetailPresenter> membersInjector,
            javax.inject.Provider<PlayerHost> hostProvider) {
        this.membersInjector = membersInjector;
        this.hostProvider = hostProvider;
    }

    @Override
    public SelfPlayerDetailPresenter get() {
        // The host is taken from the provider on every call and is not cached in the factory.
        SelfPlayerDetailPresenter instance =
                new SelfPlayerDetailPresenter(hostProvider.get());
        // Runs after the constructor, so the injected interactor fields are still unset while the
        // constructor runs.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<SelfPlayerDetailPresenter> create(
            MembersInjector<SelfPlayerDetailPresenter> membersInjector,
            javax.inject.Provider<PlayerHost> hostProvider) {
        return new SelfPlayerDetailPresenterFactory(membersInjector, hostProvider);
    }
}
