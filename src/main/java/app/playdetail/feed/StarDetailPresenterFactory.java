/*
 * Builds StarDetailPresenter instances. get takes a PlayerHost from its provider, passes it to the
 * constructor, and then hands the new object to the members injector to fill its fields before
 * returning it.
 */
package app.playdetail.feed;

import app.mvp.view.PlayerHost;

import com.tv.wellavex.ui.video.star.StarDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StarDetailPresenterFactory implements Factory<StarDetailPresenter> {
  public final MembersInjector<StarDetailPresenter> membersInjector;
  public final Provider<PlayerHost> dataSourceProvider;

  public StarDetailPresenterFactory(MembersInjector<StarDetailPresenter> membersInjector,
      Provider<PlayerHost> dataSourceProvider) {
    this.membersInjector = membersInjector;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public StarDetailPresenter get() {
    StarDetailPresenter instance = new StarDetailPresenter(dataSourceProvider.get());
    // Field injection runs after the constructor, so the injected fields are still unset while the
    // constructor runs and cannot be used there.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<StarDetailPresenter> create(
      MembersInjector<StarDetailPresenter> membersInjector,
      Provider<PlayerHost> dataSourceProvider) {
    return new StarDetailPresenterFactory(membersInjector, dataSourceProvider);
  }
}
