/*
 * Creates a new HomeRowPresenter on every get(). The PlayerHost from viewProvider goes into the
 * constructor, which casts it to HomeRowView, and the members injector then fills the presenter's
 * fields before it is returned.
 */
package app.main.sport.presenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeRowPresenterFactory implements Factory<HomeRowPresenter> {
  public final MembersInjector<HomeRowPresenter> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public HomeRowPresenterFactory(
      MembersInjector<HomeRowPresenter> membersInjector,
          Provider<PlayerHost> viewProvider)  {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<HomeRowPresenter> create(
        MembersInjector<HomeRowPresenter> membersInjector,
            Provider<PlayerHost> viewProvider) {
    return new HomeRowPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public HomeRowPresenter get() {
    // viewProvider must yield a HomeRowView; otherwise construction throws ClassCastException
    // before injection runs.
    return MembersInjectors.injectMembers(
        membersInjector,
            new HomeRowPresenter(
                viewProvider.get()));
  }
}
