package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import dagger.b;

public final class ZenithInputCodeDialog_MembersInjector implements b<ZenithInputCodeDialog> {
    private final a_2<ZenithInputCodePresenter> inputCodePresenterProvider;

    public ZenithInputCodeDialog_MembersInjector(a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
        assert inputCodePresenterProvider != null;
        this.inputCodePresenterProvider = inputCodePresenterProvider;
    }

    public static b<ZenithInputCodeDialog> create(a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
        return new ZenithInputCodeDialog_MembersInjector(inputCodePresenterProvider);
    }

    /**
     * A null instance throws instead of being skipped. Each call asks the provider again, so how
     * often the dialog gets a new presenter depends on that provider.
     */
    public void injectMembers(ZenithInputCodeDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.inputCodePresenter = this.inputCodePresenterProvider.get();
    }

    /**
     * Sets the field from whichever provider is passed, without the null check that injectMembers
     * makes.
     */
    public static void injectInputCodePresenter(ZenithInputCodeDialog instance, a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
        instance.inputCodePresenter = inputCodePresenterProvider.get();
    }
}
