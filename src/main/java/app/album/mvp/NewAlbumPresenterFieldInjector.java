/*
 * Sets the newAlbumInteractor field of a NewAlbumPresenter from an AlbumListApi provider.
 * NewAlbumPresenterFactory runs this right after construction.
 */
package app.album.mvp;

import app.data.repository.AlbumListApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAlbumPresenterFieldInjector
        implements MembersInjector<NewAlbumPresenter> {
  public final Provider<AlbumListApi> dataSourceProvider;

  public NewAlbumPresenterFieldInjector(Provider<AlbumListApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<NewAlbumPresenter> create(Provider<AlbumListApi> dataSourceProvider) {
    return new NewAlbumPresenterFieldInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(NewAlbumPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field receives an AlbumListApi despite its name. The provider is asked once per injected
    // presenter.
    instance.newAlbumInteractor = dataSourceProvider.get();
  }
}
