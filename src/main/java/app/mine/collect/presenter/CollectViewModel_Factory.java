/*
 * Dagger factory that produces ShortVideoCollectPresenterImpl instances: get constructs one from
 * the PlayerHost provider's current value, runs the members injector on it and returns that same
 * object with its service field filled. Every call yields a new presenter.
 */
package app.mine.collect.presenter;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectViewModel_Factory implements Factory<ShortVideoCollectPresenterImpl> {
  public final MembersInjector<ShortVideoCollectPresenterImpl> membersInjector;

  public final Provider<PlayerHost> playerHostProvider;

  public CollectViewModel_Factory(
      MembersInjector<ShortVideoCollectPresenterImpl> membersInjector,
      Provider<PlayerHost> playerHostProvider) {
    this.membersInjector = membersInjector;
    this.playerHostProvider = playerHostProvider;
  }

  @Override
  public ShortVideoCollectPresenterImpl get() {
    // MembersInjectors.injectMembers returns the instance it injected, so the caller receives the
    // presenter only after its interactor is set.
    return MembersInjectors.injectMembers(
        membersInjector, new ShortVideoCollectPresenterImpl(playerHostProvider.get()));
  }

  public static Factory<ShortVideoCollectPresenterImpl> create(
      MembersInjector<ShortVideoCollectPresenterImpl> membersInjector,
      Provider<PlayerHost> playerHostProvider) {
    return new CollectViewModel_Factory(membersInjector, playerHostProvider);
  }
}
