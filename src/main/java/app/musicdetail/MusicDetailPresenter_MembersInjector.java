/*
 * Fills a MusicDetailPresenterImpl's interactor field from a MusicService provider and its
 * xInteractor field from a PlayService provider; create only wraps the constructor.
 */
package app.musicdetail;

import app.data.repository.MusicService;
import app.data.repository.PlayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicDetailPresenter_MembersInjector
    implements MembersInjector<MusicDetailPresenterImpl> {
  public final Provider<MusicService> musicServiceProvider;

  public final Provider<PlayService> playServiceProvider;

  public MusicDetailPresenter_MembersInjector(
      Provider<MusicService> musicServiceProvider, Provider<PlayService> playServiceProvider) {
    this.musicServiceProvider = musicServiceProvider;
    this.playServiceProvider = playServiceProvider;
  }

  /**
   * A null presenter fails with NullPointerException before either provider is called. Otherwise
   * both providers are asked on every call, interactor first and then xInteractor.
   */
  @Override
  public void injectMembers(MusicDetailPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = musicServiceProvider.get();
    instance.xInteractor = playServiceProvider.get();
  }

  public static MembersInjector<MusicDetailPresenterImpl> create(
      Provider<MusicService> musicServiceProvider, Provider<PlayService> playServiceProvider) {
    return new MusicDetailPresenter_MembersInjector(musicServiceProvider, playServiceProvider);
  }
}
