/*
 * Fills the presenter's package-private onLineInteractor field from a provider, which is why this
 * class sits in the presenter's package. injectMembers rejects a null instance with an explicit
 * NullPointerException. The static injectOnLineInteractor does the same assignment without that
 * check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineQuestionPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineQuestionPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineQuestionPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineQuestionPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineQuestionPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call; whether the same interactor comes back depends on
    // the provider.
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectOnLineInteractor(
      ZenithOnLineQuestionPresenter instance,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    // A null instance fails here with a plain NullPointerException from the field access.
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
