/*
 * Adapts the file module's providerFileAccessor() to a javax.inject Provider. It also offers a
 * static proxy that calls the module directly. Neither path stores the accessor.
 */
package com.dalsaria.zenith.library.provider.bll.inject.file;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

public final class ZenithProviderUserFileModule_ProviderFileAccessorFactory
    implements Provider<ZenithFileAccessor> {
  private final ZenithProviderUserFileModule module;

  public ZenithProviderUserFileModule_ProviderFileAccessorFactory(
      ZenithProviderUserFileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithFileAccessor get() {
    // A null accessor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providerFileAccessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<ZenithFileAccessor> create$42bfa16a(
      ZenithProviderUserFileModule module) {
    return new ZenithProviderUserFileModule_ProviderFileAccessorFactory(module);
  }

  /**
   * Proxies {@link ZenithProviderUserFileModule#providerFileAccessor()}.
   */
  public static ZenithFileAccessor proxyProviderFileAccessor(ZenithProviderUserFileModule instance) {
    // Calls the module directly without the null check that get() applies, so a null result is
    // returned to the caller unchanged.
    return instance.providerFileAccessor();
  }
}
