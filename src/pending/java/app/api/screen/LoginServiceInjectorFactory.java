package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class LoginServiceInjectorFactory implements a<LoginService> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public LoginServiceInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<LoginService> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new LoginServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(LoginService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }
}
