/*
 * Builds RandomLookAtPresenter instances in two stages. The constructor receives the PlayerHost
 * taken from the provider. The members injector then fills the presenter's injected fields, as
 * RandomLookPresenterInjector does for the injector field.
 */
package app.ui.video.randomlookat;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.MembersInjectors;

public final class RandomLookPresenterFactory
  implements Factory<RandomLookAtPresenter>
{
  public final Provider<PlayerHost> dataProvider;
  public final MembersInjector<RandomLookAtPresenter> membersInjector;
  
  public RandomLookPresenterFactory(MembersInjector<RandomLookAtPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    this.membersInjector = paramMembersInjector;
    this.dataProvider = paramProvider;
  }
  
  public static Factory<RandomLookAtPresenter> create(MembersInjector<RandomLookAtPresenter> paramMembersInjector, Provider<PlayerHost> paramProvider)
  {
    return new RandomLookPresenterFactory(paramMembersInjector, paramProvider);
  }
  
  @Override
  public RandomLookAtPresenter get()
  {
    RandomLookAtPresenter localRandomLookAtPresenter = new RandomLookAtPresenter(this.dataProvider.get());
    // Field injection runs only after construction, so the presenter's constructor cannot rely on
    // those fields; get returns the object only once both stages are done.
    MembersInjectors.injectMembers(this.membersInjector, localRandomLookAtPresenter);
    return localRandomLookAtPresenter;
  }
}
