/*
 * Field-injects a LiveSimpleActivity by assigning its simplePresenter from the ExercisePresenter
 * provider. create is the static entry point that wraps that provider in a new injector.
 */
package app.fitness.plan.view;

import com.tv.wellavex.ui.live.LiveSimpleActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LiveSimpleActivityMembersInjector implements MembersInjector<LiveSimpleActivity> {
  public final Provider<ExercisePresenter> presenterProvider;

  public LiveSimpleActivityMembersInjector(Provider<ExercisePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveSimpleActivity> create(Provider<ExercisePresenter> presenterProvider) {
    return new LiveSimpleActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveSimpleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new presenter or a shared one depends on the provider; this injector asks
    // it once per call.
    instance.simplePresenter = presenterProvider.get();
  }

}
