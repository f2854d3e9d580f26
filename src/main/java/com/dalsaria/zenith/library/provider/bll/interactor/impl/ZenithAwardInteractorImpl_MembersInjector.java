/*
 * Dagger members injector that fills ZenithAwardInteractorImpl's xRequestCreator from a Provider.
 * injectMembers checks for null and then assigns the field, and the static helper performs the
 * same assignment for code that holds the provider directly.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithAwardInteractorImpl_MembersInjector implements MembersInjector<ZenithAwardInteractorImpl> {
    private final Provider<c> xRequestCreatorProvider;

    public ZenithAwardInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
        assert xRequestCreatorProvider != null;
        // Skipped when assertions are disabled, so a null provider only fails at the first
        // injection.
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ZenithAwardInteractorImpl> create(Provider<c> xRequestCreatorProvider) {
        return new ZenithAwardInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public final void injectMembers(ZenithAwardInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }

    public static void injectXRequestCreator(
            ZenithAwardInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
        // Unlike injectMembers, this helper has no null check, so a null instance ends in a
        // NullPointerException on the field write instead of the descriptive message.
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
