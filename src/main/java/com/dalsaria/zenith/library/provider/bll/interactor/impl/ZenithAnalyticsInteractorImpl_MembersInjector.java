/*
 * Dagger members injector that writes a request creator into ZenithAnalyticsInteractorImpl's
 * xRequestCreator field. Both injectMembers and the static helper call get() on the provider each
 * time they run, so whether instances share one creator depends on how the provider is scoped.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class ZenithAnalyticsInteractorImpl_MembersInjector implements MembersInjector<ZenithAnalyticsInteractorImpl> {
    private final Provider<c> xRequestCreatorProvider;

    public ZenithAnalyticsInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
        // Java asserts run only when assertions are enabled; without them a null provider is
        // stored and fails later, on get().
        assert xRequestCreatorProvider != null;
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ZenithAnalyticsInteractorImpl> create(Provider<c> xRequestCreatorProvider) {
        return new ZenithAnalyticsInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public final void injectMembers(ZenithAnalyticsInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }

    public static void injectXRequestCreator(
            ZenithAnalyticsInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
