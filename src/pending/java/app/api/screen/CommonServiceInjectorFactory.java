package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class CommonServiceInjectorFactory implements a<CommonService> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public CommonServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<CommonService> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new CommonServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(CommonService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }
}
