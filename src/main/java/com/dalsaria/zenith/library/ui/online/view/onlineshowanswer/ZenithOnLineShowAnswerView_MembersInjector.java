/*
 * Fills the view's onLineShowAnswerPresenter field from a provider. The view needs that field set
 * before its constructor calls bind. injectMembers rejects a null target, while the static
 * injectOnLineShowAnswerPresenter assigns the field without that check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineShowAnswerView_MembersInjector implements MembersInjector<ZenithOnLineShowAnswerView> {
    private final Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider;

    public ZenithOnLineShowAnswerView_MembersInjector(
            Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored and
        // fails later on the first injection.
        assert onLineShowAnswerPresenterProvider != null;
        this.onLineShowAnswerPresenterProvider = onLineShowAnswerPresenterProvider;
    }

    public static MembersInjector<ZenithOnLineShowAnswerView> create(
            Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        return new ZenithOnLineShowAnswerView_MembersInjector(onLineShowAnswerPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineShowAnswerView instance) {
        // A null view fails here with an explicit message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked for a presenter on every injection, so each view gets whatever
        // that provider returns, such as the factory's new instance per call.
        instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
    }

    /**
     * Sets the same field as injectMembers, without the null check on the view.
     */
    public static void injectOnLineShowAnswerPresenter(
            ZenithOnLineShowAnswerView instance,
            Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
        instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
    }
}
