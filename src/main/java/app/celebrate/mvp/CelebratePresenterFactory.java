/*
 * Builds CelebratePresenter instances in two steps. The constructor receives the PlayerHost from
 * viewProvider, then membersInjector fills the field-injected members on the new object, so those
 * fields are unset only while the constructor runs.
 */
package app.celebrate.mvp;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class CelebratePresenterFactory implements Factory<CelebratePresenter> {
  public final MembersInjector<CelebratePresenter> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public CelebratePresenterFactory(MembersInjector<CelebratePresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public CelebratePresenter get() {
    // Each get() makes a fresh presenter and asks viewProvider again.
    // MembersInjectors.injectMembers returns that same instance after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector, new CelebratePresenter(viewProvider.get()));
  }

  public static Factory<CelebratePresenter> create(MembersInjector<CelebratePresenter> membersInjector, Provider<PlayerHost> viewProvider) {
    return new CelebratePresenterFactory(membersInjector, viewProvider);
  }
}
