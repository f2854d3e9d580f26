package fitness.plan.myplan;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;
import app.mvp.view.PlayerHost;

/**
 * Builds a PlanPresenterImpl around the provided view. Every get() returns a new instance and
 * never a cached one.
 */
public final class PlanPresenterFactory
    implements b_2<PlanPresenterImpl> {
  public final a<PlanPresenterImpl> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public PlanPresenterFactory(
      a<PlanPresenterImpl> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public PlanPresenterImpl get() {
    PlanPresenterImpl presenter = new PlanPresenterImpl(viewProvider.get());
    // Injected fields are filled only after the constructor returns, so the constructor must not
    // use them.
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }

  public static b_2<PlanPresenterImpl> create(
      a<PlanPresenterImpl> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new PlanPresenterFactory(membersInjector, viewProvider);
  }
}
