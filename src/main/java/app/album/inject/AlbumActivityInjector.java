/*
 * Sets the presenter field of an AlbumActivity from a provider, following Dagger's MembersInjector
 * contract. injectMembers throws NullPointerException for a null activity before it touches the
 * provider.
 */
package app.album.inject;

import com.tv.wellavex.ui.video.album.AlbumActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumActivityInjector implements MembersInjector<AlbumActivity> {
  public final Provider<AlbumPresenterImpl> presenterProvider;

  public AlbumActivityInjector(Provider<AlbumPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlbumActivity> create(
      Provider<AlbumPresenterImpl> presenterProvider) {
    return new AlbumActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. The provider's scope decides whether the same presenter
    // is shared.
    instance.presenter = presenterProvider.get();
  }
}
