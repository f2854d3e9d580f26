/*
 * Builds the application-level object graph, which holds one ZenithPrefsHelper created through the
 * prefs module's factory and memoized by DoubleCheck. That helper is handed to the member
 * injectors for the global and debug-panel interactors. Instances come only from builder() or
 * create(), and the constructor runs initialize once, so the provider is wired before any inject
 * or providerGlobalPrefsHelper call. Within one component instance, every consumer receives the
 * same helper object.
 */
package com.dalsaria.zenith.library.provider.bll.inject.application;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderApplicationPrefsModule;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.MembersInjector;

public final class DaggerZenithProviderApplicationComponent implements ZenithProviderApplicationComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the helper through the module and every
   * later get() returns that same object.
   */
  private Provider<ZenithPrefsHelper> providerGlobalPrefsHelperProvider;

  private MembersInjector<ZenithGlobalInteractorImpl>
      zenithGlobalInteractorImplMembersInjector;

  private MembersInjector<ZenithDebugPanelInteractorImpl>
      zenithDebugPanelInteractorImplMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already filled in the
   * prefs module that initialize reads.
   */
  private DaggerZenithProviderApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so build() falls back to a new default prefs
   * module.
   */
  public static ZenithProviderApplicationComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // Order matters: this memoized provider must be assigned before the two member injectors below
    // are created, because both receive it as an argument and would otherwise be handed null.
    this.providerGlobalPrefsHelperProvider =
        dagger.internal.DoubleCheck.provider(ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory
            .create$7f3a379b(builder.zenithProviderApplicationPrefsModule));

    // Both injectors take the one provider, so the global and debug-panel interactors end up
    // holding the same helper instance.
    this.zenithGlobalInteractorImplMembersInjector =
        ZenithGlobalInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider);
    this.zenithDebugPanelInteractorImplMembersInjector =
        ZenithDebugPanelInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider);
  }

  @Override
  public ZenithPrefsHelper providerGlobalPrefsHelper() {
    return providerGlobalPrefsHelperProvider.get();
  }

  @Override
  public void inject(ZenithGlobalInteractorImpl zenithGlobalInteractorImpl) {
    zenithGlobalInteractorImplMembersInjector.injectMembers(zenithGlobalInteractorImpl);
  }

  @Override
  public void inject(ZenithDebugPanelInteractorImpl zenithDebugPanelInteractorImpl) {
    zenithDebugPanelInteractorImplMembersInjector.injectMembers(zenithDebugPanelInteractorImpl);
  }

  public static final class Builder {
    private ZenithProviderApplicationPrefsModule zenithProviderApplicationPrefsModule;

    private Builder() {}

    /**
     * A missing module is replaced with a default one, so build() needs no configuration to
     * succeed.
     */
    public ZenithProviderApplicationComponent build() {
      if (zenithProviderApplicationPrefsModule == null) {
        this.zenithProviderApplicationPrefsModule = new ZenithProviderApplicationPrefsModule();
      }
      return new DaggerZenithProviderApplicationComponent(this);
    }

    public Builder zenithProviderApplicationPrefsModule(
        ZenithProviderApplicationPrefsModule zenithProviderApplicationPrefsModule) {
      // A null argument throws NullPointerException at once instead of failing later inside
      // build().
      this.zenithProviderApplicationPrefsModule = Preconditions.checkNotNull(zenithProviderApplicationPrefsModule);
      return this;
    }
  }

    static class AccessConstructorTag {
    }
}
