/*
 * Sets the presenter field of a TrainingPlayer from the PlanPresenter provider after the player
 * has been constructed.
 */
package fitness.training.player;

import app.fitness.plan.PlanPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<TrainingPlayer> {
    public final Provider<PlanPresenter> modelProvider;

    public PresenterMembersInjector(Provider<PlanPresenter> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public void injectMembers(TrainingPlayer instance) {
        // A null input throws before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = modelProvider.get();
    }

    public static MembersInjector<TrainingPlayer> create(
            Provider<PlanPresenter> modelProvider) {
        return new PresenterMembersInjector(modelProvider);
    }
}
