/*
 * Sets the albumDataSource field of an AlbumPresenterImpl from an AlbumApi provider.
 * AlbumPresenterFactory runs this right after construction.
 */
package app.album.inject;

import app.data.repository.AlbumApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPresenterFieldInjector
        implements MembersInjector<AlbumPresenterImpl> {
  public final Provider<AlbumApi> dataSourceProvider;

  public AlbumPresenterFieldInjector(Provider<AlbumApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<AlbumPresenterImpl> create(Provider<AlbumApi> dataSourceProvider) {
    return new AlbumPresenterFieldInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(AlbumPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // loadAlbum, loadCollectInfo and updateCollect all call through this field, so it must be set
    // first.
    instance.albumDataSource = dataSourceProvider.get();
  }
}
