package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds a presenter from the viewer provider, then runs the members injector on it, so
 * onLineInteractor is set before the presenter is returned.
 */
public final class ZenithOnLineShowAnswerPresenter_Factory implements a_2<ZenithOnLineShowAnswerPresenter> {
    private final b<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;

    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithOnLineShowAnswerPresenter_Factory(
            b<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // These asserts run only when assertions are enabled; otherwise null arguments are stored
        // as they are.
        assert zenithOnLineShowAnswerPresenterMembersInjector != null;
        this.zenithOnLineShowAnswerPresenterMembersInjector = zenithOnLineShowAnswerPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineShowAnswerPresenter get() {
        return MembersInjectors.a(
                zenithOnLineShowAnswerPresenterMembersInjector,
                new ZenithOnLineShowAnswerPresenter(viewerProvider.get()));
    }

    /**
     * Static creator that returns a new factory over the same two arguments.
     */
    public static a_2<ZenithOnLineShowAnswerPresenter> create$c86289d(
            b<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLineShowAnswerPresenter_Factory(
                zenithOnLineShowAnswerPresenterMembersInjector, viewerProvider);
    }
}
