package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.b;

/**
 * Fills the package-private onLineInteractor field, which the presenter's constructor leaves
 * unset.
 */
public final class ZenithOnLineQuestionPresenter_MembersInjector
    implements b<ZenithOnLineQuestionPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineQuestionPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static b<ZenithOnLineQuestionPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineQuestionPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionPresenter instance) {
    // A null instance fails here with an explicit message, not later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Static form that sets the field directly and has no null check on the instance.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineQuestionPresenter instance,
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
