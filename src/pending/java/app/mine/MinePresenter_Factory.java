package app.mine;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import e.MembersInjector;

import di.scope.Factory;

import h.a.Provider;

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
   * Each call builds a new MinePresenter around the PlayerHost from unattachedProvider. It hands
   * that presenter and the injector to MembersInjectors.a and returns the result.
   */
  @Override
  public MinePresenter get() {
    return MembersInjectors.a(
        minePresenterMembersInjector, new MinePresenter(unattachedProvider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector,
      Provider<PlayerHost> unattachedProvider) {
    return new MinePresenter_Factory(minePresenterMembersInjector, unattachedProvider);
  }
}
