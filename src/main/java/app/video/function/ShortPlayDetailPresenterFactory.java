/*
 * Provider of ShortPlayDetailPresenter: on every get it constructs a new presenter around the
 * current PlayerHost, then runs the members injector over it. When
 * ShortPlayDetailPresenterInjector is that injector, the presenter receives its PlayService and
 * MineCouponService fields before it is returned.
 */
package app.video.function;

import com.tv.wellavex.ui.video.short_play.ShortPlayDetailPresenter;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.MembersInjectors;

public final class ShortPlayDetailPresenterFactory
  implements Factory<ShortPlayDetailPresenter>
{
  public final Provider<PlayerHost> dataProvider;
  public final MembersInjector<ShortPlayDetailPresenter> membersInjector;
  
  public ShortPlayDetailPresenterFactory(MembersInjector<ShortPlayDetailPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    this.membersInjector = paramMembersInjector;
    this.dataProvider = paramProvider;
  }
  
  public static Factory<ShortPlayDetailPresenter> create(MembersInjector<ShortPlayDetailPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    return new ShortPlayDetailPresenterFactory(paramMembersInjector, paramProvider);
  }
  
  @Override
  public ShortPlayDetailPresenter get()
  {
    // The PlayerHost is fetched on each call, so each presenter is tied to whatever host the
    // provider yields at that moment.
    ShortPlayDetailPresenter localShortPlayDetailPresenter = new ShortPlayDetailPresenter(this.dataProvider.get());
    MembersInjectors.injectMembers(this.membersInjector, localShortPlayDetailPresenter);
    return localShortPlayDetailPresenter;
  }
}
