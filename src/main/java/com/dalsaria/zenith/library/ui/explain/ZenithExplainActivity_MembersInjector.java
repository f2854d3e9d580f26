/*
 * Sets the activity's package-visible presenter field from a Dagger provider. injectMembers and
 * the static injectPresenter both call the provider once per injection, and only injectMembers
 * rejects a null target.
 */
package com.dalsaria.zenith.library.ui.explain;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithExplainActivity_MembersInjector implements MembersInjector<ZenithExplainActivity> {
  private final Provider<ZenithExplainPresenter> presenterProvider;

  public ZenithExplainActivity_MembersInjector(Provider<ZenithExplainPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithExplainActivity> create(Provider<ZenithExplainPresenter> presenterProvider) {  
      return new ZenithExplainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ZenithExplainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithExplainActivity instance, Provider<ZenithExplainPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
