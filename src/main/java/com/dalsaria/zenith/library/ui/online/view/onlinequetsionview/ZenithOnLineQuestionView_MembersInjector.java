/*
 * Gives a ZenithOnLineQuestionView its presenter field from the stored provider; create and the
 * constructor only keep the provider, so the presenter is obtained at injection time rather than
 * when this injector is built.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineQuestionView_MembersInjector implements MembersInjector<ZenithOnLineQuestionView> {
  private final Provider<ZenithOnLineQuestionPresenter> presenterProvider;

  public ZenithOnLineQuestionView_MembersInjector(Provider<ZenithOnLineQuestionPresenter> presenterProvider) {

    // The assert runs only when the JVM has assertions enabled, so otherwise a null provider
    // surfaces later, at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineQuestionView> create(Provider<ZenithOnLineQuestionPresenter> presenterProvider) {
    return new ZenithOnLineQuestionView_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ZenithOnLineQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithOnLineQuestionView instance, Provider<ZenithOnLineQuestionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
