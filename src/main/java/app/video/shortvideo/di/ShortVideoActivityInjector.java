/*
 * Dagger member injector for ShortVideoActivity: after rejecting a null target, it sets the
 * activity's presenter field from the provider. ShortVideoPresenterFactory is a Factory of that
 * presenter, so when it is the provider, each injection builds a new, field-injected presenter.
 */
package app.video.shortvideo.di;

import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoActivityInjector
  implements MembersInjector<ShortVideoActivity>
{
  public final Provider<ShortVideoPresenter> presenterProvider;
  
  public ShortVideoActivityInjector(Provider<ShortVideoPresenter> paramProvider)
  {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<ShortVideoActivity> create(Provider<ShortVideoPresenter> paramProvider)
  {
    return new ShortVideoActivityInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(ShortVideoActivity paramShortVideoActivity)
  {
    if (paramShortVideoActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramShortVideoActivity.presenter = this.presenterProvider.get();
  }
}
