package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class AdConfigServiceInjectorFactory implements a<AdConfigService> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public AdConfigServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<AdConfigService> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new AdConfigServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(AdConfigService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }
}
