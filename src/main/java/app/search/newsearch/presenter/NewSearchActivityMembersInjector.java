/*
 * Dagger members injector that fills a NewSearchActivity's searchApi field with a
 * NewSearchPresenter taken from the given provider.
 */
package app.search.newsearch.presenter;

import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSearchActivityMembersInjector implements MembersInjector<NewSearchActivity> {
  public final Provider<NewSearchPresenter> presenterProvider;

  public NewSearchActivityMembersInjector(Provider<NewSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewSearchActivity> create(Provider<NewSearchPresenter> presenterProvider) {
    return new NewSearchActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null activity throws before the provider is touched; otherwise the provider's presenter is
    // stored in the field named searchApi.
    instance.searchApi = presenterProvider.get();
  }
}
