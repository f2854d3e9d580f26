/*
 * Creates NewsPresenterImpl instances for Dagger. Each get builds a new presenter from the current
 * PlayerHost, then runs the members injector on it, so dataSource is set before the presenter is
 * returned. Construction has to come first because the view is a constructor argument while the
 * data source is a field.
 */
package app.home.news.di;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewsPresenterImpl_Factory implements Factory<NewsPresenterImpl> {
  public final MembersInjector<NewsPresenterImpl> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public NewsPresenterImpl_Factory(
      MembersInjector<NewsPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewsPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new NewsPresenterImpl(viewProvider.get()));
  }

  public static Factory<NewsPresenterImpl> create(
      MembersInjector<NewsPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    return new NewsPresenterImpl_Factory(membersInjector, viewProvider);
  }
}
