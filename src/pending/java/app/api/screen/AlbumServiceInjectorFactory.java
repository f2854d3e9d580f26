package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class AlbumServiceInjectorFactory implements a<HomeCustomDataApi> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public AlbumServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<HomeCustomDataApi> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new AlbumServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeCustomDataApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestFactoryProvider.get();
  }
}
