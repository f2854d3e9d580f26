package com.dalsaria.zenith.library.provider.bll.inject.file;

import a.a.a_2;

import anet.channel.c_2;

import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

/**
 * Provider of the file accessor. Each get() asks the module again, with the message covering a
 * null result.
 */
public final class ZenithProviderUserFileModule_ProviderFileAccessorFactory
    implements a_2<ZenithFileAccessor> {
  private final ZenithProviderUserFileModule module;

  public ZenithProviderUserFileModule_ProviderFileAccessorFactory(
      ZenithProviderUserFileModule module) {
    // Only checked when assertions are enabled. Otherwise a null module surfaces at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithFileAccessor get() {
    return c_2.a_2.a(module.providerFileAccessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ZenithFileAccessor> create$42bfa16a(
      ZenithProviderUserFileModule module) {
    return new ZenithProviderUserFileModule_ProviderFileAccessorFactory(module);
  }

  /**
   * Proxies {@link ZenithProviderUserFileModule#providerFileAccessor()}.
   */
  public static ZenithFileAccessor proxyProviderFileAccessor(ZenithProviderUserFileModule instance) {
    // Calls the module directly, without the message check that get() applies, so a null result is
    // returned as is.
    return instance.providerFileAccessor();
  }
}
