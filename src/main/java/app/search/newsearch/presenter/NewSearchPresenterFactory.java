/*
 * Dagger factory that builds a NewSearchPresenter around a PlayerHost from its provider and then
 * runs the given members injector on it, which is how the presenter's manager field gets filled
 * before use.
 */
package app.search.newsearch.presenter;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class NewSearchPresenterFactory implements Factory<NewSearchPresenter> {
  public final MembersInjector<NewSearchPresenter> membersInjector;
  public final Provider<PlayerHost> presenterProvider;

  public NewSearchPresenterFactory(MembersInjector<NewSearchPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewSearchPresenter get() {
    // Each get() constructs a fresh presenter, and injection runs only after the constructor
    // returns, so manager is still null inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new NewSearchPresenter(presenterProvider.get()));
  }

  public static Factory<NewSearchPresenter> create(MembersInjector<NewSearchPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
    return new NewSearchPresenterFactory(membersInjector, presenterProvider);
  }
}
