/*
 * Sets an ExercisePresenter's interactor field from the EmptyService provider, asking the provider
 * for a value on every injectMembers call.
 */
package app.fitness.plan.view;

import app.data.repository.EmptyService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LivePresenterMembersInjector implements MembersInjector<ExercisePresenter> {
  public final Provider<EmptyService> userProvider;

  public LivePresenterMembersInjector(Provider<EmptyService> userProvider) {
    this.userProvider = userProvider;
  }

  public static MembersInjector<ExercisePresenter> create(Provider<EmptyService> userProvider) {
    return new LivePresenterMembersInjector(userProvider);
  }

  @Override
  public void injectMembers(ExercisePresenter instance) {
    // A null target fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = userProvider.get();
  }
}
