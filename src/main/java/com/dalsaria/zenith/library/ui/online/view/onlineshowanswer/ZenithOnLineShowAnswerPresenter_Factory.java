/*
 * A provider that builds a new presenter on each get() call. It first runs the constructor with a
 * Viewer taken from viewerProvider, then runs the members injector to fill the interactor field.
 * This is the same order the presenter relies on. The static factory method only wraps its two
 * arguments in a new instance of this class.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineShowAnswerPresenter_Factory implements Provider<ZenithOnLineShowAnswerPresenter> {
    private final MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;

    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithOnLineShowAnswerPresenter_Factory(
            MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise null arguments are
        // stored as given.
        assert zenithOnLineShowAnswerPresenterMembersInjector != null;
        this.zenithOnLineShowAnswerPresenterMembersInjector = zenithOnLineShowAnswerPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineShowAnswerPresenter get() {
        // Construction happens first and field injection second, and the injected instance is
        // returned. Each call asks viewerProvider for a Viewer again.
        return MembersInjectors.injectMembers(
                zenithOnLineShowAnswerPresenterMembersInjector,
                new ZenithOnLineShowAnswerPresenter(viewerProvider.get()));
    }

    /**
     * Returns a new factory around the given injector and provider without calling either of them.
     */
    public static Provider<ZenithOnLineShowAnswerPresenter> create$c86289d(
            MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithOnLineShowAnswerPresenter_Factory(
                zenithOnLineShowAnswerPresenterMembersInjector, viewerProvider);
    }
}
