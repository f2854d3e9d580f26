package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class HomeSportServiceInjectorFactory implements a<HomeSportService> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public HomeSportServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<HomeSportService> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeSportServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeSportService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }
}
