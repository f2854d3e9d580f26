/*
 * Builds a HomeGridPresenter from the view given by a Provider of PlayerHost, then runs the
 * members injector on it. Each get therefore returns a new presenter whose dataSource and
 * repository are already set. The supplied view must be a HomeGridView, or the presenter
 * constructor throws.
 */
package ui.main.home.grid;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeGridPresenterFactory implements Factory<HomeGridPresenter> {
  public final MembersInjector<HomeGridPresenter> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public HomeGridPresenterFactory(
      MembersInjector<HomeGridPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeGridPresenter get() {
    // Construction must come first, since the fields can only be injected into an existing
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new HomeGridPresenter(viewProvider.get()));
  }

  public static Factory<HomeGridPresenter> create(
      MembersInjector<HomeGridPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new HomeGridPresenterFactory(membersInjector, viewProvider);
  }
}
