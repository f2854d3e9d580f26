/*
 * Supplies MinePresenter instances. Each get call builds a new presenter around a PlayerHost from
 * unattachedProvider, then runs the given members injector on it, so its repository fields are set
 * before it is returned. create only wraps the constructor.
 */
package app.mine;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  public final MembersInjector<MinePresenter> minePresenterMembersInjector;

  public final Provider<PlayerHost> unattachedProvider;

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<PlayerHost> unattachedProvider) {
    this.minePresenterMembersInjector = minePresenterMembersInjector;
    this.unattachedProvider = unattachedProvider;
  }

  /**
   * Construction has to come first because the injector needs an existing instance; before
   * injection the presenter's repositories are still null.
   */
  @Override
  public MinePresenter get() {
    return MembersInjectors.injectMembers(
        minePresenterMembersInjector, new MinePresenter(unattachedProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<PlayerHost> unattachedProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, unattachedProvider);
  }
}
