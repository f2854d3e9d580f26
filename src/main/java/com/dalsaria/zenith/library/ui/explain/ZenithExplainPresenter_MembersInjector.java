/*
 * Sets the presenter's package-visible interactor field from a provider; the factory applies it
 * right after constructing each presenter. injectMembers throws NullPointerException for a null
 * target, and the static injectInteractor has no such check.
 */
package com.dalsaria.zenith.library.ui.explain;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

import dagger.MembersInjector;

public final class ZenithExplainPresenter_MembersInjector implements MembersInjector<ZenithExplainPresenter> {
  private final Provider<ZenithExplainInteractor> interactorProvider;

  public ZenithExplainPresenter_MembersInjector(Provider<ZenithExplainInteractor> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ZenithExplainPresenter> create(Provider<ZenithExplainInteractor> interactorProvider) {  
      return new ZenithExplainPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public final void injectMembers(ZenithExplainPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection, so whether presenters share an interactor depends on the
    // provider passed in.
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(ZenithExplainPresenter instance, Provider<ZenithExplainInteractor> interactorProvider) {  
    instance.interactor = interactorProvider.get();
  }
}
