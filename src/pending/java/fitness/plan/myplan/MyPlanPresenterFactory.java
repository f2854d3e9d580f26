package fitness.plan.myplan;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;
import app.mvp.view.PlayerHost;

/**
 * Builds a MyPlanPresenter around the provided view. Every get() returns a new instance.
 */
public final class MyPlanPresenterFactory implements b_2<MyPlanPresenter> {
  public final a<MyPlanPresenter> membersInjector;

  public final h.a.a<PlayerHost> viewProvider;

  public MyPlanPresenterFactory(
      a<MyPlanPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyPlanPresenter get() {
    MyPlanPresenter presenter = new MyPlanPresenter(viewProvider.get());
    // dataSource is injected only after construction, so the constructor must not use it.
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }

  public static b_2<MyPlanPresenter> create(
      a<MyPlanPresenter> membersInjector, h.a.a<PlayerHost> viewProvider) {
    return new MyPlanPresenterFactory(membersInjector, viewProvider);
  }
}
