/*
 * Dagger members injector that sets WatchFilmTicketListActivity's presenter field from a
 * MineCouponPresenter provider; create is a static shortcut for the constructor.
 */
package app.mine.coupon;

import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchFilmTicketListActivityInjector implements MembersInjector<WatchFilmTicketListActivity> {
    public final Provider<MineCouponPresenter> presenterProvider;

    public WatchFilmTicketListActivityInjector(Provider<MineCouponPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WatchFilmTicketListActivity> create(Provider<MineCouponPresenter> presenterProvider) {
        return new WatchFilmTicketListActivityInjector(presenterProvider);
    }


    @Override
    public void injectMembers(WatchFilmTicketListActivity memberActivity) {
        // A null activity is refused. For a real one, the presenter is replaced by whatever the
        // provider supplies on this call.
        if (memberActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        memberActivity.presenter = presenterProvider.get();
    }
}
