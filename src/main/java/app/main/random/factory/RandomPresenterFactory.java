/*
 * Each get() makes a new RandomPresenterImpl around the PlayerHost from the provider. It then runs
 * the members injector on that object and returns it, so callers receive a presenter whose fields
 * are already filled.
 */
package app.main.random.factory;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RandomPresenterFactory implements Factory<RandomPresenterImpl> {
  public final MembersInjector<RandomPresenterImpl> membersInjector;
  public final Provider<PlayerHost> presenterProvider;

  public RandomPresenterFactory(
      MembersInjector<RandomPresenterImpl> membersInjector,
          Provider<PlayerHost> presenterProvider)  {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<RandomPresenterImpl> create(
        MembersInjector<RandomPresenterImpl> membersInjector,
            Provider<PlayerHost> presenterProvider) {
    return new RandomPresenterFactory(membersInjector, presenterProvider);
  }

  @Override
  public RandomPresenterImpl get() {
    // Fields are injected only after the constructor returns, so code in the RandomPresenterImpl
    // constructor cannot use them yet.
    return MembersInjectors.injectMembers(
        membersInjector,
            new RandomPresenterImpl(
                presenterProvider.get()));
  }
}
