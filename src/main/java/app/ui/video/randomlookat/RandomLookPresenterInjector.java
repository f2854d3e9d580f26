/*
 * Sets RandomLookAtPresenter's injector field from a RandomInteractionService provider;
 * RandomLookPresenterFactory applies a members injector like this to each presenter after building
 * it with a PlayerHost.
 */
package app.ui.video.randomlookat;

import app.data.repository.RandomInteractionService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RandomLookPresenterInjector
  implements MembersInjector<RandomLookAtPresenter>
{
  public final Provider<RandomInteractionService> infoProvider;
  
  public RandomLookPresenterInjector(Provider<RandomInteractionService> paramProvider)
  {
    this.infoProvider = paramProvider;
  }
  
  public static MembersInjector<RandomLookAtPresenter> create(Provider<RandomInteractionService> paramProvider)
  {
    return new RandomLookPresenterInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(RandomLookAtPresenter paramRandomLookAtPresenter)
  {
    if (paramRandomLookAtPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so a presenter injected twice holds whatever the
    // provider returned the second time.
    paramRandomLookAtPresenter.injector = this.infoProvider.get();
  }
}
