/*
 * Dagger members injector that fills two service fields of the full-screen detail presenter, each
 * from its own provider, on every injectMembers call. Its type matches the injector that
 * PresenterFactory applies right after construction.
 */
package app.ui.video.detail.fullscreen.injection;

import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenPresenter;

import app.data.repository.MineCouponService;
import app.data.repository.PlayService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<PlayDetailFullScreenPresenter>
{

    public final Provider<PlayService> playServiceProvider;
    public final Provider<MineCouponService> mineCouponServiceProvider;

    public static MembersInjector<PlayDetailFullScreenPresenter> create(Provider<PlayService> playServiceProvider, Provider<MineCouponService> mineCouponServiceProvider)
    {
        return new PresenterMembersInjector(playServiceProvider, mineCouponServiceProvider);
    }

    public PresenterMembersInjector(Provider<PlayService> playServiceProvider, Provider<MineCouponService> mineCouponServiceProvider)
    {
        this.playServiceProvider = playServiceProvider;
        this.mineCouponServiceProvider = mineCouponServiceProvider;
    }

    @Override
    public void injectMembers(PlayDetailFullScreenPresenter instance)
    {
        if (instance == null)
        {
            // A null presenter fails here before either provider is asked.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // playInteractor comes from the PlayService provider and detailInteractor from the
        // MineCouponService provider; both fields are overwritten on each call.
        instance.playInteractor = playServiceProvider.get();

        instance.detailInteractor = mineCouponServiceProvider.get();
    }
}
