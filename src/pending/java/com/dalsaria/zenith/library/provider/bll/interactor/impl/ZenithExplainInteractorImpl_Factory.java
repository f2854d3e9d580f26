package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Creates the interactor with new, whose constructor already injects itself. It then runs the
 * supplied injector on the same instance, so injected fields are written twice.
 */
public final class ZenithExplainInteractorImpl_Factory implements a_2<ZenithExplainInteractorImpl> {
  private final b<ZenithExplainInteractorImpl>
      zenithExplainInteractorImplMembersInjector;

  public ZenithExplainInteractorImpl_Factory(
      b<ZenithExplainInteractorImpl>
          zenithExplainInteractorImplMembersInjector) {
    // Assertions run only when enabled on the JVM. Otherwise a null injector is stored as is.
    assert zenithExplainInteractorImplMembersInjector != null;
    this.zenithExplainInteractorImplMembersInjector = zenithExplainInteractorImplMembersInjector;
  }

  @Override
  public ZenithExplainInteractorImpl get() {
    return MembersInjectors.a(
        zenithExplainInteractorImplMembersInjector, new ZenithExplainInteractorImpl());
  }

  public static a_2<ZenithExplainInteractorImpl> create$5f8c8f50(
      b<ZenithExplainInteractorImpl>
          zenithExplainInteractorImplMembersInjector) {
    return new ZenithExplainInteractorImpl_Factory(zenithExplainInteractorImplMembersInjector);
  }
}
