/*
 * Gives a ZenithOnLineWinnerView its ZenithOnLineScorePresenter by reading presenterProvider at
 * injection time rather than when this injector is created, so each injection gets whatever the
 * provider yields at that moment.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineWinnerView_MembersInjector implements MembersInjector<ZenithOnLineWinnerView> {
    private final Provider<ZenithOnLineScorePresenter> presenterProvider;

    public ZenithOnLineWinnerView_MembersInjector(Provider<ZenithOnLineScorePresenter> presenterProvider) {

        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithOnLineWinnerView> create(Provider<ZenithOnLineScorePresenter> presenterProvider) {
        return new ZenithOnLineWinnerView_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithOnLineWinnerView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the field directly, so presenter must stay visible to this package; making it
        // private would stop this assignment from compiling.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithOnLineWinnerView instance, Provider<ZenithOnLineScorePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
