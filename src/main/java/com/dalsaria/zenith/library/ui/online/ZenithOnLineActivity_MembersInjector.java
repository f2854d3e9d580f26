/*
 * Dagger members injector that sets ZenithOnLineActivity's package-visible presenter field from a
 * Provider. Each injection calls get() once, so the provider's scope decides whether instances
 * share a presenter. A null activity makes injectMembers throw NullPointerException, while
 * injectPresenter does the same assignment with no null check and takes the provider per call.
 */
package com.dalsaria.zenith.library.ui.online;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineActivity_MembersInjector implements MembersInjector<ZenithOnLineActivity> {
    private final Provider<ZenithOnLinePresenter> presenterProvider;

    public ZenithOnLineActivity_MembersInjector(Provider<ZenithOnLinePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(ZenithOnLineActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<ZenithOnLineActivity> create(Provider<ZenithOnLinePresenter> presenterProvider) {
        return new ZenithOnLineActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(ZenithOnLineActivity instance, Provider<ZenithOnLinePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
