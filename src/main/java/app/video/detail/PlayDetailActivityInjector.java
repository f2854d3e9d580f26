/*
 * Dagger members injector that sets the presenter field of a PlayDetailActivity from a
 * PlayDetailPresenter provider. create only wraps the provider. injectMembers throws
 * NullPointerException for a null activity, and otherwise assigns whatever the provider returns on
 * that call.
 */
package app.video.detail;

import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.presenter.PlayDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayDetailActivityInjector implements MembersInjector<PlayDetailActivity> {
  public final Provider<PlayDetailPresenter> presenter;

  public PlayDetailActivityInjector(Provider<PlayDetailPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<PlayDetailActivity> create(
      Provider<PlayDetailPresenter> presenter) {
    return new PlayDetailActivityInjector(presenter);
  }

  @Override
  public void injectMembers(PlayDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
