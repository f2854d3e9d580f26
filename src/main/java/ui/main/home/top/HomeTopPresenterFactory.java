/*
 * Builds a HomeTopPresenter from the view given by a Provider of PlayerHost, then runs the members
 * injector on it. Each get therefore returns a new presenter with repository already set. The view
 * must be a HomeTopView2, or the presenter constructor throws.
 */
package ui.main.home.top;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTopPresenterFactory implements Factory<HomeTopPresenter> {
  public final MembersInjector<HomeTopPresenter> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public HomeTopPresenterFactory(
      MembersInjector<HomeTopPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeTopPresenter get() {
    // Construction must come first, since the repository field can only be set on an existing
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new HomeTopPresenter(viewProvider.get()));
  }

  public static Factory<HomeTopPresenter> create(
      MembersInjector<HomeTopPresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new HomeTopPresenterFactory(membersInjector, viewProvider);
  }
}
