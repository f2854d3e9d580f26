/*
 * Sets the presenter field of a HomeTopNewsView to a NewsPresenterImpl from the provider, and
 * rejects a null target with NullPointerException. The static create method does the same as the
 * constructor, and each injection asks the provider afresh, so sharing depends on its scoping.
 */
package app.home.news.di;

import com.tv.wellavex.ui.main.home.view.extra.news.HomeTopNewsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTopNewsViewInjector implements MembersInjector<HomeTopNewsView> {
  public final Provider<NewsPresenterImpl> presenterProvider;

  public HomeTopNewsViewInjector(Provider<NewsPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTopNewsView> create(
      Provider<NewsPresenterImpl> presenterProvider) {
    return new HomeTopNewsViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeTopNewsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
