/*
 * Builds a PlanPresenterImpl per get call by passing the provider's view to its constructor and
 * then running the members injector on the new object, so injected fields are set before it is
 * returned; create only wraps the constructor.
 */
package fitness.plan.myplan;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import app.mvp.view.PlayerHost;

public final class PlanPresenterFactory
    implements Factory<PlanPresenterImpl> {
  public final MembersInjector<PlanPresenterImpl> membersInjector;

  public final javax.inject.Provider<PlayerHost> viewProvider;

  public PlanPresenterFactory(
      MembersInjector<PlanPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public PlanPresenterImpl get() {
    PlanPresenterImpl presenter = new PlanPresenterImpl(viewProvider.get());
    // Dagger's MembersInjectors helper applies the injector to the freshly built presenter.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<PlanPresenterImpl> create(
      MembersInjector<PlanPresenterImpl> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    return new PlanPresenterFactory(membersInjector, viewProvider);
  }
}
