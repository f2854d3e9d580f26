/*
 * Dagger factory for MineCouponPresenter. get takes a PlayerHost from repositoryProvider and
 * passes it to the constructor, then hands the new presenter to the members injector. Its injected
 * fields are therefore set before it is returned, and no instance is cached between calls.
 */
package app.mine.coupon;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilmTicketPresenterFactory implements Factory<MineCouponPresenter> {
    public final MembersInjector<MineCouponPresenter> membersInjector;
    public final Provider<PlayerHost> repositoryProvider;

    public FilmTicketPresenterFactory(MembersInjector<MineCouponPresenter> membersInjector,
                                      Provider<PlayerHost> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<MineCouponPresenter> create(MembersInjector<MineCouponPresenter> membersInjector,
                                                      Provider<PlayerHost> repositoryProvider) {
        return new FilmTicketPresenterFactory(membersInjector, repositoryProvider);
    }

    @Override
    public MineCouponPresenter get() {
        // Fields can only be injected once the constructor has produced the object.
        return MembersInjectors.injectMembers(membersInjector, new MineCouponPresenter(repositoryProvider.get()));
    }

}
