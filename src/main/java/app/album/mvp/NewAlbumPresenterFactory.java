/*
 * Creates NewAlbumPresenter instances for Dagger. get constructs the presenter with the PlayerHost
 * from viewProvider, then runs membersInjector on it. That step fills its list data source before
 * the instance is returned.
 */
package app.album.mvp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class NewAlbumPresenterFactory implements Factory<NewAlbumPresenter> {
  public final MembersInjector<NewAlbumPresenter> membersInjector;
  public final Provider<PlayerHost> viewProvider;

  public NewAlbumPresenterFactory(MembersInjector<NewAlbumPresenter> membersInjector,
                               Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<NewAlbumPresenter> create(
      MembersInjector<NewAlbumPresenter> membersInjector,
      Provider<PlayerHost> viewProvider) {
    return new NewAlbumPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public NewAlbumPresenter get() {
    // Construction comes first because field injection needs an existing instance. Skipping
    // injection would leave newAlbumInteractor unset.
    return MembersInjectors.injectMembers(membersInjector, new NewAlbumPresenter(viewProvider.get()));
  }
}
