/*
 * Dagger members injector for SelfPlayerDetailPresenter. It assigns playInteractor from the
 * PlayService provider and awardInteractor from the MineCouponService provider, and throws a
 * NullPointerException when handed a null instance.
 */
package app.video.detail.di;

import com.tv.wellavex.ui.video.detail.presenter.SelfPlayerDetailPresenter;
import app.data.repository.MineCouponService;
import app.data.repository.PlayService;
import dagger.MembersInjector;

public final class SelfPlayerDetailPresenterMembersInjector
        implements MembersInjector<SelfPlayerDetailPresenter> {
    public final javax.inject.Provider<PlayService> playServiceProvider;
    public final javax.inject.Provider<MineCouponService> couponServiceProvider;

    public SelfPlayerDetailPresenterMembersInjector(
            javax.inject.Provider<PlayService> playServiceProvider,
            javax.inject.Provider<MineCouponService> couponServiceProvider) {
        this.playServiceProvider = playServiceProvider;
        this.couponServiceProvider = couponServiceProvider;
    }

    @Override
    public void injectMembers(SelfPlayerDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both fields are set in one pass with a fresh get() from each provider; reuse of the
            // returned objects depends on how those providers are bound.
            instance.playInteractor = playServiceProvider.get();
            instance.awardInteractor = couponServiceProvider.get();
        }
    }

    /**
     * Static creation point that keeps both providers for each later injection.
     */
    public static MembersInjector<SelfPlayerDetailPresenter> create(
            javax.inject.Provider<PlayService> playServiceProvider,
            javax.inject.Provider<MineCouponService> couponServiceProvider) {
        return new SelfPlayerDetailPresenterMembersInjector(
                playServiceProvider, couponServiceProvider);
    }
}
