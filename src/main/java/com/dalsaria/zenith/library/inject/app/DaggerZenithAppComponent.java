/*
 * Wires the application-level dependency graph. A caller gets a Builder from builder(), supplies a
 * ZenithAppModule and calls build, which passes the builder to the private constructor to set up
 * one provider. providerGlobalInteractor reads from that provider, so repeated calls on one
 * component return the same ZenithGlobalInteractor, created on the first request.
 */
package com.dalsaria.zenith.library.inject.app;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

import dagger.internal.MembersInjectors;

public final class DaggerZenithAppComponent implements ZenithAppComponent {
  private Provider<ZenithGlobalInteractor> providerGlobalInteractorProvider;

  private DaggerZenithAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck wraps the factory so the module method runs at most once, on the first get, and
    // that result is reused afterwards.
    this.providerGlobalInteractorProvider =
        dagger.internal.DoubleCheck.provider(ZenithAppModule_ProviderGlobalInteractorFactory.create(builder.zenithAppModule));
  }

  @Override
  public final void inject(ZenithApplication zenithApplication) {
    // The no-op injector leaves the application's fields untouched.
    MembersInjectors.<ZenithApplication>noOp().injectMembers(zenithApplication);
  }

  @Override
  public final ZenithGlobalInteractor providerGlobalInteractor() {
    return providerGlobalInteractorProvider.get();
  }

  public static final class Builder {
    private ZenithAppModule zenithAppModule;

    private Builder() {}

    public final ZenithAppComponent build() {
      // The module has no default, so build without an earlier zenithAppModule call fails here
      // instead of wiring a provider around null.
      if (zenithAppModule == null) {
        throw new IllegalStateException(ZenithAppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerZenithAppComponent(this);
    }

    public final Builder zenithAppModule(ZenithAppModule zenithAppModule) {
      // A null argument throws NullPointerException at once rather than at build time.
      this.zenithAppModule = Preconditions.checkNotNull(zenithAppModule);
      return this;
    }
  }
}
