/*
 * Sets the presenter field of a HomeNewsView to a NewsPresenterImpl taken from the provider, and
 * throws NullPointerException for a null target. Each injectMembers call asks the provider again,
 * so whether views share one presenter depends on how that provider is scoped.
 */
package app.home.news.di;

import com.tv.wellavex.ui.main.home.view.extra.news.HomeNewsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewsViewInjector implements MembersInjector<HomeNewsView> {
  public final Provider<NewsPresenterImpl> presenterProvider;

  public HomeNewsViewInjector(Provider<NewsPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeNewsView> create(
      Provider<NewsPresenterImpl> presenterProvider) {
    return new HomeNewsViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeNewsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
