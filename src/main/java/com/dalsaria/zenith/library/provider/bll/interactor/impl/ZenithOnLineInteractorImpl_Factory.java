/*
 * Builds ZenithOnLineInteractorImpl instances for the dagger graph. Each get() constructs a fresh
 * object with the no-argument constructor and then runs the stored members injector over it, so
 * callers receive an instance whose injected fields are already set.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineInteractorImpl_Factory implements Provider<ZenithOnLineInteractorImpl> {
  private final MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector;

  public ZenithOnLineInteractorImpl_Factory(
      MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    // The assert only checks when the JVM runs with assertions enabled. Without them, a null
    // injector is stored unchecked.
    assert zenithOnLineInteractorImplMembersInjector != null;
    this.zenithOnLineInteractorImplMembersInjector = zenithOnLineInteractorImplMembersInjector;
  }

  @Override
  public ZenithOnLineInteractorImpl get() {
    return MembersInjectors.injectMembers(
        zenithOnLineInteractorImplMembersInjector, new ZenithOnLineInteractorImpl());
  }

  public static Provider<ZenithOnLineInteractorImpl> create$5f8c8f50(
      MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    return new ZenithOnLineInteractorImpl_Factory(zenithOnLineInteractorImplMembersInjector);
  }
}
