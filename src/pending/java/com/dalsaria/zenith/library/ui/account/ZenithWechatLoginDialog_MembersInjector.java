package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;

public final class ZenithWechatLoginDialog_MembersInjector implements b<ZenithWechatLoginDialog> {
    private final a_2<ZenithLoginPresenter> loginPresenterProvider;

    public ZenithWechatLoginDialog_MembersInjector(
            a_2<ZenithLoginPresenter> loginPresenterProvider) {
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static b<ZenithWechatLoginDialog> create(
            a_2<ZenithLoginPresenter> loginPresenterProvider) {
        return new ZenithWechatLoginDialog_MembersInjector(loginPresenterProvider);
    }

    @Override
    public final void injectMembers(ZenithWechatLoginDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginPresenter = loginPresenterProvider.get();
    }

    public static void injectLoginPresenter(
            ZenithWechatLoginDialog instance, a_2<ZenithLoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
