/*
 * Dagger member injector for RandomLookAtActivity: injectMembers rejects a null activity, then
 * asks the provider for a presenter and stores it in the activity's presenter field. It calls the
 * provider on every injection, so whether activities share a presenter depends on that provider.
 */
package app.ui.video.randomlookat;

import com.tv.wellavex.ui.video.random.RandomLookAtActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RandomLookActivityInjector
  implements MembersInjector<RandomLookAtActivity>
{
  public final Provider<RandomLookAtPresenter> presenterProvider;
  
  public RandomLookActivityInjector(Provider<RandomLookAtPresenter> paramProvider)
  {
    this.presenterProvider = paramProvider;
  }
  
  public static MembersInjector<RandomLookAtActivity> create(Provider<RandomLookAtPresenter> paramProvider)
  {
    return new RandomLookActivityInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(RandomLookAtActivity paramRandomLookAtActivity)
  {
    // The check comes before the provider is queried, so a null target never causes a presenter to
    // be built.
    if (paramRandomLookAtActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramRandomLookAtActivity.presenter = this.presenterProvider.get();
  }
}
