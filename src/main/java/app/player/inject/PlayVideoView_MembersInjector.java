/*
 * Supplies IQiyiPlayVideoView with its presenter for Dagger: create wraps a provider, and each
 * injectMembers call writes a fresh provider result into the view's presenter field, throwing
 * NullPointerException when given a null view.
 */
package app.player.inject;

import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;

import player.play.PlayPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVideoView_MembersInjector implements MembersInjector<IQiyiPlayVideoView> {
  public final Provider<PlayPresenterImpl> playerProvider;

  public PlayVideoView_MembersInjector(Provider<PlayPresenterImpl> playerProvider) {
    this.playerProvider = playerProvider;
  }

  public static MembersInjector<IQiyiPlayVideoView> create(Provider<PlayPresenterImpl> playerProvider) {
      return new PlayVideoView_MembersInjector(playerProvider);
  }

  @Override
  public void injectMembers(IQiyiPlayVideoView instance) {
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = playerProvider.get();
  }
}
