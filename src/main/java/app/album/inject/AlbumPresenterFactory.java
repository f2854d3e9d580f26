/*
 * Creates AlbumPresenterImpl instances for Dagger. get first constructs the presenter with the
 * PlayerHost taken from viewProvider. It then runs membersInjector on that instance, which sets
 * albumDataSource, so the presenter is returned only after its fields are filled.
 */
package app.album.inject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class AlbumPresenterFactory implements Factory<AlbumPresenterImpl> {
  public final MembersInjector<AlbumPresenterImpl> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public AlbumPresenterFactory(MembersInjector<AlbumPresenterImpl> membersInjector,
                               Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<AlbumPresenterImpl> create(
      MembersInjector<AlbumPresenterImpl> membersInjector,
      Provider<PlayerHost> viewProvider) {
    return new AlbumPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public AlbumPresenterImpl get() {
    // Order matters: the data source is a field, not a constructor argument. A presenter built
    // without injection would have a null albumDataSource.
    return MembersInjectors.injectMembers(membersInjector, new AlbumPresenterImpl(viewProvider.get()));
  }
}
