/*
 * Makes a new SportListPresenter on each get(). It passes the PlayerHost from viewProvider to the
 * constructor, then lets the members injector set fields on that same instance before returning
 * it.
 */
package app.main.sport.presenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SportListPresenterFactory implements Factory<SportListPresenter> {
  public final MembersInjector<SportListPresenter> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public SportListPresenterFactory(
      MembersInjector<SportListPresenter> membersInjector,
          Provider<PlayerHost> viewProvider)  {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<SportListPresenter> create(
        MembersInjector<SportListPresenter> membersInjector,
            Provider<PlayerHost> viewProvider) {
    return new SportListPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public SportListPresenter get() {
    // Since injection follows construction, the injected fields are still unset while the
    // SportListPresenter constructor runs and are filled by the time get() returns.
    return MembersInjectors.injectMembers(
        membersInjector,
            new SportListPresenter(
                viewProvider.get()));
  }
}
