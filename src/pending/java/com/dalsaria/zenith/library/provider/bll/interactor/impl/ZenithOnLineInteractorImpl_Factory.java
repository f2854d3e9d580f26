package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds ZenithOnLineInteractorImpl instances and passes each one, with the stored members
 * injector, to MembersInjectors.a.
 */
public final class ZenithOnLineInteractorImpl_Factory implements a_2<ZenithOnLineInteractorImpl> {
  private final b<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector;

  public ZenithOnLineInteractorImpl_Factory(
      b<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is stored as is.
    assert zenithOnLineInteractorImplMembersInjector != null;
    this.zenithOnLineInteractorImplMembersInjector = zenithOnLineInteractorImplMembersInjector;
  }

  @Override
  public ZenithOnLineInteractorImpl get() {
    // A new ZenithOnLineInteractorImpl is created on every call; this class keeps no instance.
    return MembersInjectors.a(
        zenithOnLineInteractorImplMembersInjector, new ZenithOnLineInteractorImpl());
  }

  public static a_2<ZenithOnLineInteractorImpl> create$5f8c8f50(
      b<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    return new ZenithOnLineInteractorImpl_Factory(zenithOnLineInteractorImplMembersInjector);
  }
}
