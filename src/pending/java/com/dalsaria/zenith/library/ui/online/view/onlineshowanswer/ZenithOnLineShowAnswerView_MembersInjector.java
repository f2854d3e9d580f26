package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.a.a_2;

import dagger.b;

/**
 * Fills onLineShowAnswerPresenter. The view calls bind on this field right after injection, so it
 * must be set by then.
 */
public final class ZenithOnLineShowAnswerView_MembersInjector implements b<ZenithOnLineShowAnswerView> {
    private final a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider;

    public ZenithOnLineShowAnswerView_MembersInjector(
            a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        assert onLineShowAnswerPresenterProvider != null;
        this.onLineShowAnswerPresenterProvider = onLineShowAnswerPresenterProvider;
    }

    public static b<ZenithOnLineShowAnswerView> create(
            a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        return new ZenithOnLineShowAnswerView_MembersInjector(onLineShowAnswerPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineShowAnswerView instance) {
        // Null instances are rejected here, but the static injectOnLineShowAnswerPresenter below
        // has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
    }

    public static void injectOnLineShowAnswerPresenter(
            ZenithOnLineShowAnswerView instance,
            a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        // Takes a fresh value from the provider on each call.
        instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
    }
}
