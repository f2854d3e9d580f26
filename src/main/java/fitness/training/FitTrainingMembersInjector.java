/*
 * Injects a FitTrainingActivity by setting its controller field to a TrainingPlayer taken from the
 * provider. No other field on the activity is touched.
 */
package fitness.training;

import com.tv.wellavex.ui.fitness.training.FitTrainingActivity;
import fitness.training.player.TrainingPlayer;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FitTrainingMembersInjector
        implements MembersInjector<FitTrainingActivity> {
    public final Provider<TrainingPlayer> presenterProvider;

    public FitTrainingMembersInjector(Provider<TrainingPlayer> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FitTrainingActivity instance) {
        // A null activity throws a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on each call, so injecting again replaces the controller with
        // whatever the provider returns then.
        instance.controller = presenterProvider.get();
    }

    public static MembersInjector<FitTrainingActivity> create(
            Provider<TrainingPlayer> presenterProvider) {
        return new FitTrainingMembersInjector(presenterProvider);
    }
}
