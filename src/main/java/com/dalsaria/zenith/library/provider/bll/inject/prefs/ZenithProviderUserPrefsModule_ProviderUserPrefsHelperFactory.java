package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory implements Provider<ZenithPrefsHelper> {
  private final ZenithProviderUserPrefsModule module;

  public ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(ZenithProviderUserPrefsModule module) {
    this.module = module;
  }

  @Override
  public ZenithPrefsHelper get() {
    return Preconditions.checkNotNull(module.providerUserPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithPrefsHelper> create$12cb3760(ZenithProviderUserPrefsModule module) {
    return new ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(module);
  }
}
