/*
 * Sets newAlbumPresenter on a NewAlbumActivity from a provider, following Dagger's MembersInjector
 * contract. A null activity throws NullPointerException before the provider is used.
 */
package app.album.mvp;

import com.tv.wellavex.ui.video.album.newAlbum.NewAlbumActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAlbumActivityInjector implements MembersInjector<NewAlbumActivity> {
  public final Provider<NewAlbumPresenter> presenterProvider;

  public NewAlbumActivityInjector(Provider<NewAlbumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewAlbumActivity> create(
      Provider<NewAlbumPresenter> presenterProvider) {
    return new NewAlbumActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewAlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection. Sharing across activities depends on the provider's scope.
    instance.newAlbumPresenter = presenterProvider.get();
  }
}
