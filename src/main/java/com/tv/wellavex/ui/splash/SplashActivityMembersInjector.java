package com.tv.wellavex.ui.splash;

import app.splash.SplashPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the splash screen's presenter, which the screen holds package-private.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenterImpl> presenterProvider;

    private SplashActivityMembersInjector(Provider<SplashPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenterImpl> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
