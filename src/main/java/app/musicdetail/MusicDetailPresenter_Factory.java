/*
 * Supplies MusicDetailPresenterImpl instances for injection; the constructor and create only store
 * the injector and the PlayerHost provider that get later combines.
 */
package app.musicdetail;

import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicDetailPresenter_Factory implements Factory<MusicDetailPresenterImpl> {
  /**
   * Sets the presenter's service fields after construction; MusicDetailPresenter_MembersInjector
   * fits this type.
   */
  public final MembersInjector<MusicDetailPresenterImpl> musicDetailPresenterImplMembersInjector;

  /**
   * Read once per get call, so each presenter is built around whatever host this provider returns
   * at that moment.
   */
  public final Provider<PlayerHost> unattachedProvider;

  public MusicDetailPresenter_Factory(
      MembersInjector<MusicDetailPresenterImpl> musicDetailPresenterImplMembersInjector,
      Provider<PlayerHost> unattachedProvider) {
    this.musicDetailPresenterImplMembersInjector = musicDetailPresenterImplMembersInjector;
    this.unattachedProvider = unattachedProvider;
  }

  /**
   * Each call builds a new MusicDetailPresenterImpl around the PlayerHost from unattachedProvider.
   * It hands that presenter with the injector to MembersInjectors.injectMembers and returns the result.
   */
  @Override
  public MusicDetailPresenterImpl get() {
    return MembersInjectors.injectMembers(
        musicDetailPresenterImplMembersInjector,
        new MusicDetailPresenterImpl(unattachedProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor; it does not check either argument.
   */
  public static Factory<MusicDetailPresenterImpl> create(
      MembersInjector<MusicDetailPresenterImpl> musicDetailPresenterImplMembersInjector,
      Provider<PlayerHost> unattachedProvider) {
    return new MusicDetailPresenter_Factory(
        musicDetailPresenterImplMembersInjector, unattachedProvider);
  }
}
