/*
 * Creates ShortVideoListPresenter instances. get obtains a PlayerHost, builds the presenter with
 * it, and then applies the members injector so the field dependencies are set before the caller
 * receives the object.
 */
package app.shortvideo.injection;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ShortVideoDetailPresenterFactory implements Factory<ShortVideoListPresenter> {
  public final MembersInjector<ShortVideoListPresenter> membersInjector;
  public final Provider<PlayerHost> dataSourceProvider;

  public ShortVideoDetailPresenterFactory(MembersInjector<ShortVideoListPresenter> membersInjector,
      Provider<PlayerHost> dataSourceProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ShortVideoListPresenter get() {
    ShortVideoListPresenter instance = new ShortVideoListPresenter(dataSourceProvider.get());
    // Field injection comes after construction, so the constructor cannot rely on any injected
    // field.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<ShortVideoListPresenter> create(
      MembersInjector<ShortVideoListPresenter> membersInjector,
      Provider<PlayerHost> dataSourceProvider) {
    return new ShortVideoDetailPresenterFactory(membersInjector, dataSourceProvider);
  }
}
