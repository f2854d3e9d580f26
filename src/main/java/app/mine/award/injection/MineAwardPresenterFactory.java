/*
 * Builds MineAwardPresenterImpl objects for Dagger in two steps: construct with a PlayerHost taken
 * from presenterProvider, then hand the new instance to membersInjector to fill its fields.
 * create() only wraps the two dependencies in a new factory.
 */
package app.mine.award.injection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class MineAwardPresenterFactory implements Factory<MineAwardPresenterImpl> {
  public final MembersInjector<MineAwardPresenterImpl> membersInjector;
  public final Provider<PlayerHost> presenterProvider;

  public MineAwardPresenterFactory(
      MembersInjector<MineAwardPresenterImpl> membersInjector,
      Provider<PlayerHost> presenterProvider) {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MineAwardPresenterImpl get() {
    // The constructor gets its PlayerHost before field injection runs, and each get() yields a new
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new MineAwardPresenterImpl(presenterProvider.get()));
  }

  public static Factory<MineAwardPresenterImpl> create(
      MembersInjector<MineAwardPresenterImpl> membersInjector,
      Provider<PlayerHost> presenterProvider) {
    return new MineAwardPresenterFactory(membersInjector, presenterProvider);
  }
}
