package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class HomeRowsServiceInjectorFactory implements a<HomeRowsService> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public HomeRowsServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<HomeRowsService> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeRowsServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeRowsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }
}
