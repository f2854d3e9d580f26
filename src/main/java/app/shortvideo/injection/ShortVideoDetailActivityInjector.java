/*
 * Assigns the presenter field of a ShortVideoDetailActivity, whose type is
 * ShortVideoListPresenter, from a Provider each time injectMembers is called.
 */
package app.shortvideo.injection;

import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoDetailActivityInjector implements MembersInjector<ShortVideoDetailActivity> {
  public final Provider<ShortVideoListPresenter> presenterProvider;

  public ShortVideoDetailActivityInjector(Provider<ShortVideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShortVideoDetailActivity> create(Provider<ShortVideoListPresenter> presenterProvider) {
    return new ShortVideoDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShortVideoDetailActivity instance) {
    // Rejects a null target with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
