package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class VipServiceInjectorFactory implements a<ScreenSaverApi> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public VipServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<ScreenSaverApi> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new VipServiceInjectorFactory(requestFactoryProvider);
  }

  /**
   * Injects into ScreenSaverApi's requestCreator field. A null instance throws
   * NullPointerException before the provider is read.
   */
  @Override
  public void injectMembers(ScreenSaverApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestFactoryProvider.get();
  }
}
