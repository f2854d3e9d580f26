package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class HomeTabFragmentInjectorFactory implements a<HomeTabFragment> {
  public final h.a.a<ApiRequestBuilder> requestFactoryProvider;

  public HomeTabFragmentInjectorFactory(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static a<HomeTabFragment> create(h.a.a<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeTabFragmentInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestFactoryProvider.get();
  }
}
