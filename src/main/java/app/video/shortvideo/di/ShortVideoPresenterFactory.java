/*
 * On each get, builds a ShortVideoPresenter with the provider's PlayerHost and then applies the
 * members injector. Callers therefore receive a presenter with both its constructor argument and
 * its injected fields set.
 */
package app.video.shortvideo.di;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.MembersInjectors;

public final class ShortVideoPresenterFactory
  implements Factory<ShortVideoPresenter>
{
  public final Provider<PlayerHost> dataProvider;
  public final MembersInjector<ShortVideoPresenter> membersInjector;
  
  public ShortVideoPresenterFactory(MembersInjector<ShortVideoPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    this.membersInjector = paramMembersInjector;
    this.dataProvider = paramProvider;
  }
  
  public static Factory<ShortVideoPresenter> create(MembersInjector<ShortVideoPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    return new ShortVideoPresenterFactory(paramMembersInjector, paramProvider);
  }
  
  @Override
  public ShortVideoPresenter get()
  {
    ShortVideoPresenter localShortVideoPresenter = new ShortVideoPresenter(this.dataProvider.get());
    // This runs after the constructor, so the injected fields are not yet set while the
    // constructor executes.
    MembersInjectors.injectMembers(this.membersInjector, localShortVideoPresenter);
    return localShortVideoPresenter;
  }
}
