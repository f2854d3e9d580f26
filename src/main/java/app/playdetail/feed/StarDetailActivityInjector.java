/*
 * Fills the presenter field of a StarDetailActivity from a Provider, so the activity gets its
 * presenter after it has been created rather than through its constructor; create and the public
 * constructor build the same injector.
 */
package app.playdetail.feed;

import com.tv.wellavex.ui.video.star.StarDetailActivity;
import com.tv.wellavex.ui.video.star.StarDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StarDetailActivityInjector implements MembersInjector<StarDetailActivity> {
  public final Provider<StarDetailPresenter> presenterProvider;

  public StarDetailActivityInjector(Provider<StarDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StarDetailActivity> create(
      Provider<StarDetailPresenter> presenterProvider) {
    return new StarDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StarDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two activities share one presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
