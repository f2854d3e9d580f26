/*
 * Builds ExercisePresenter instances for dependency injection. Each get call constructs a new
 * presenter from the PlayerHost that the provider supplies. It then hands the presenter to the
 * members injector, so field-injected dependencies are set before it is returned.
 */
package app.fitness.plan.view;

import app.mvp.view.PlayerHost;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LivePresenterFactory implements Factory<ExercisePresenter> {
  public final MembersInjector<ExercisePresenter> membersInjector;

  public final Provider<PlayerHost> presenterProvider;

  public LivePresenterFactory(MembersInjector<ExercisePresenter> membersInjector, Provider<PlayerHost> presenterProvider) {

    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExercisePresenter get() {
    ExercisePresenter instance = new ExercisePresenter(presenterProvider.get());
    // Field injection runs after the constructor, so injected fields are still unset inside
    // ExercisePresenter's own constructor.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<ExercisePresenter> create(MembersInjector<ExercisePresenter> membersInjector, Provider<PlayerHost> presenterProvider) {

      return new LivePresenterFactory(membersInjector, presenterProvider);
  }
}
