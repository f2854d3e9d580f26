/*
 * Second stage of ShortVideoPresenter assembly: after construction, injectMembers sets the
 * presenter's injector field to the ShortVideoService from the provider. That provider is held in
 * a field named presenterProvider.
 */
package app.video.shortvideo.di;

import app.data.repository.ShortVideoService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoPresenterInjector
  implements MembersInjector<ShortVideoPresenter>
{
  public final Provider<ShortVideoService> presenterProvider;
  
  public ShortVideoPresenterInjector(Provider<ShortVideoService> paramProvider)
  {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<ShortVideoPresenter> create(Provider<ShortVideoService> paramProvider)
  {
    return new ShortVideoPresenterInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(ShortVideoPresenter paramShortVideoPresenter)
  {
    // A null target throws before the provider is queried.
    if (paramShortVideoPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramShortVideoPresenter.injector = this.presenterProvider.get();
  }
}
