/*
 * Builds NavEditPresenterImpl instances in two steps. get() first constructs a presenter from the
 * PlayerHost returned by the context provider. It then passes that presenter through the members
 * injector, so its field-injected dependencies are set before it is returned. Nothing is cached,
 * so each get() yields a new presenter and asks the context provider again. The static create only
 * wraps the constructor.
 */
package app.navedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class NavEditPresenterFactory implements Factory<NavEditPresenterImpl> {
  public final MembersInjector<NavEditPresenterImpl> navEditPresenterImplMembersInjector;

  public final Provider<PlayerHost> contextProvider;

  public NavEditPresenterFactory(
      MembersInjector<NavEditPresenterImpl> navEditPresenterImplMembersInjector,
      Provider<PlayerHost> contextProvider) {
    this.navEditPresenterImplMembersInjector = navEditPresenterImplMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavEditPresenterImpl get() {
    return MembersInjectors.injectMembers(
        navEditPresenterImplMembersInjector, new NavEditPresenterImpl(contextProvider.get()));
  }

  public static Factory<NavEditPresenterImpl> create(
      MembersInjector<NavEditPresenterImpl> navEditPresenterImplMembersInjector,
      Provider<PlayerHost> contextProvider) {
    return new NavEditPresenterFactory(navEditPresenterImplMembersInjector, contextProvider);
  }
}
