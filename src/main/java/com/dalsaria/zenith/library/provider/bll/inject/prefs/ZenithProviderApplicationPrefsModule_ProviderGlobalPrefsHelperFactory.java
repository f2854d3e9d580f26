package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory implements Provider<ZenithPrefsHelper> {
  private final ZenithProviderApplicationPrefsModule module;

  public ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(ZenithProviderApplicationPrefsModule module) {
    this.module = module;
  }

  @Override
  public ZenithPrefsHelper get() {
    return Preconditions.checkNotNull(module.providerGlobalPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithPrefsHelper> create$7f3a379b(ZenithProviderApplicationPrefsModule module) {
    return new ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(module);
  }
}
