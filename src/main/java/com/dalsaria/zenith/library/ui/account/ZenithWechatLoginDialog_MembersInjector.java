/*
 * Fills loginPresenter of ZenithWechatLoginDialog from a Dagger Provider. The dialog runs this
 * through getViewerComponent().inject(this) in onCreate, before it calls loginPresenter.bind.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithWechatLoginDialog_MembersInjector implements MembersInjector<ZenithWechatLoginDialog> {
    private final Provider<ZenithLoginPresenter> loginPresenterProvider;

    public ZenithWechatLoginDialog_MembersInjector(
            Provider<ZenithLoginPresenter> loginPresenterProvider) {
        // assert checks only when assertions are enabled; otherwise a null provider is stored and
        // fails on the first injection.
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<ZenithWechatLoginDialog> create(
            Provider<ZenithLoginPresenter> loginPresenterProvider) {
        return new ZenithWechatLoginDialog_MembersInjector(loginPresenterProvider);
    }

    @Override
    public final void injectMembers(ZenithWechatLoginDialog instance) {
        // A null target is rejected here, while the static injectLoginPresenter below skips this
        // check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes whatever the provider returns at that moment.
        instance.loginPresenter = loginPresenterProvider.get();
    }

    public static void injectLoginPresenter(
            ZenithWechatLoginDialog instance, Provider<ZenithLoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
