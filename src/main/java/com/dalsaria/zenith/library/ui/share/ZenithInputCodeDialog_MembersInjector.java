/*
 * Fills a ZenithInputCodeDialog's inputCodePresenter field from a Provider. A caller builds one
 * injector through create or the constructor, then calls injectMembers on each dialog.
 * injectInputCodePresenter does the same assignment from a provider supplied with each call.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithInputCodeDialog_MembersInjector implements MembersInjector<ZenithInputCodeDialog> {
    private final Provider<ZenithInputCodePresenter> inputCodePresenterProvider;

    public ZenithInputCodeDialog_MembersInjector(Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
        assert inputCodePresenterProvider != null;
        this.inputCodePresenterProvider = inputCodePresenterProvider;
    }

    public static MembersInjector<ZenithInputCodeDialog> create(Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
        return new ZenithInputCodeDialog_MembersInjector(inputCodePresenterProvider);
    }

    /**
     * A null dialog is rejected with NullPointerException before anything is touched. The provider
     * is asked once per injection, so each dialog gets a new presenter only if the provider builds
     * one.
     */
    public void injectMembers(ZenithInputCodeDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.inputCodePresenter = this.inputCodePresenterProvider.get();
    }

    /**
     * Has no null check, so a null dialog fails at the field write instead.
     */
    public static void injectInputCodePresenter(ZenithInputCodeDialog instance, Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
        instance.inputCodePresenter = inputCodePresenterProvider.get();
    }
}
