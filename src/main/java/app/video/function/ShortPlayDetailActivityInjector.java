/*
 * Dagger member injector for ShortPlayDetailActivity: it stores a presenter from the provider into
 * the activity's presenter field. ShortPlayDetailPresenterFactory in this package is a Factory of
 * that presenter type, so when it is the provider, each injection gets a newly built,
 * field-injected presenter.
 */
package app.video.function;

import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortPlayDetailActivityInjector
  implements MembersInjector<ShortPlayDetailActivity>
{
  public final Provider<ShortPlayDetailPresenter> presenterProvider;
  
  public ShortPlayDetailActivityInjector(Provider<ShortPlayDetailPresenter> paramProvider)
  {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<ShortPlayDetailActivity> create(Provider<ShortPlayDetailPresenter> paramProvider)
  {
    return new ShortPlayDetailActivityInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(ShortPlayDetailActivity paramShortPlayDetailActivity)
  {
    // The check runs before the provider is touched, so a null target never triggers presenter
    // construction.
    if (paramShortPlayDetailActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramShortPlayDetailActivity.presenter = this.presenterProvider.get();
  }
}
