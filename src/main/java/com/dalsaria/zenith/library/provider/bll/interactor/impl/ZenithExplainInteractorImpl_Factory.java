/*
 * Supplies ZenithExplainInteractorImpl instances on request. A factory keeps the members injector
 * given to its constructor or to create$5f8c8f50. Each get builds a new interactor, passes it
 * through that injector and returns it, so no instance is shared between calls.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithExplainInteractorImpl_Factory implements Provider<ZenithExplainInteractorImpl> {
  /**
   * Never reassigned, so one factory applies the same injector to every instance it produces.
   */
  private final MembersInjector<ZenithExplainInteractorImpl>
      zenithExplainInteractorImplMembersInjector;

  public ZenithExplainInteractorImpl_Factory(
      MembersInjector<ZenithExplainInteractorImpl>
          zenithExplainInteractorImplMembersInjector) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null injector is stored
    // without complaint.
    assert zenithExplainInteractorImplMembersInjector != null;
    this.zenithExplainInteractorImplMembersInjector = zenithExplainInteractorImplMembersInjector;
  }

  @Override
  public ZenithExplainInteractorImpl get() {
    // The instance is built first, so its constructor's own component inject call runs before the
    // held injector assigns its fields; the same instance is then returned.
    return MembersInjectors.injectMembers(
        zenithExplainInteractorImplMembersInjector, new ZenithExplainInteractorImpl());
  }

  /**
   * Static entry point that does the same as the constructor; its return type is the Provider
   * interface, so callers do not depend on the factory class itself.
   */
  public static Provider<ZenithExplainInteractorImpl> create$5f8c8f50(
      MembersInjector<ZenithExplainInteractorImpl>
          zenithExplainInteractorImplMembersInjector) {
    return new ZenithExplainInteractorImpl_Factory(zenithExplainInteractorImplMembersInjector);
  }
}
