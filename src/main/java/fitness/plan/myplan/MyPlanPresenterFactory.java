/*
 * Builds a MyPlanPresenter for each get call: the view from the provider goes to the constructor,
 * then the members injector fills the remaining fields on the new object before it is returned.
 * create only wraps the constructor.
 */
package fitness.plan.myplan;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import app.mvp.view.PlayerHost;

public final class MyPlanPresenterFactory implements Factory<MyPlanPresenter> {
  public final MembersInjector<MyPlanPresenter> membersInjector;

  public final javax.inject.Provider<PlayerHost> viewProvider;

  public MyPlanPresenterFactory(
      MembersInjector<MyPlanPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyPlanPresenter get() {
    MyPlanPresenter presenter = new MyPlanPresenter(viewProvider.get());
    // Injection must follow construction because the injected fields live on the new instance.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<MyPlanPresenter> create(
      MembersInjector<MyPlanPresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    return new MyPlanPresenterFactory(membersInjector, viewProvider);
  }
}
