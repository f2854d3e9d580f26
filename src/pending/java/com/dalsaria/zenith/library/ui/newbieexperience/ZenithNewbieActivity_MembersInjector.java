package com.dalsaria.zenith.library.ui.newbieexperience;

import a.a.a_2;

import dagger.b;

/**
 * Sets the presenter field on ZenithNewbieActivity from presenterProvider.
 */
public final class ZenithNewbieActivity_MembersInjector implements b<ZenithNewbieActivity> {
    private final a_2<ZenithNewbiePresenter> presenterProvider;

    public ZenithNewbieActivity_MembersInjector(a_2<ZenithNewbiePresenter> presenterProvider) {
        super();
        // Only checked when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithNewbieActivity> create(a_2<ZenithNewbiePresenter> presenterProvider) {
        return new ZenithNewbieActivity_MembersInjector(presenterProvider);
    }

    public void injectMembers(ZenithNewbieActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The activity gets whatever instance presenterProvider.get() returns at this moment.
        activity.presenter = this.presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check the activity for null.
     */
    public static void injectPresenter(ZenithNewbieActivity activity, a_2<ZenithNewbiePresenter> presenterProvider) {
        activity.presenter = presenterProvider.get();
    }
}
