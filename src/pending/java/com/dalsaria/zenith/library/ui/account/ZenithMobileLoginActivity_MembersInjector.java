package com.dalsaria.zenith.library.ui.account;

import a.a.a_2;

import dagger.b;

public final class ZenithMobileLoginActivity_MembersInjector implements b<ZenithMobileLoginActivity> {
    private final a_2<ZenithLoginPresenter> presenterProvider;

    public ZenithMobileLoginActivity_MembersInjector(a_2<ZenithLoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithMobileLoginActivity> create(
            a_2<ZenithLoginPresenter> presenterProvider) {
        return new ZenithMobileLoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithMobileLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithMobileLoginActivity instance, a_2<ZenithLoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
