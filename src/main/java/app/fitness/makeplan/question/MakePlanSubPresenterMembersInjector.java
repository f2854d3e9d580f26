/*
 * Sets PlanJoinPresenter.courseInteractor to a FitnessPlanService from the provider, once per
 * injection. A null target throws NullPointerException before the provider is used.
 */
package app.fitness.makeplan.question;

import app.data.repository.FitnessPlanService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MakePlanSubPresenterMembersInjector implements MembersInjector<PlanJoinPresenter> {
    public final Provider<FitnessPlanService> sourceProvider;

    public MakePlanSubPresenterMembersInjector(Provider<FitnessPlanService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public void injectMembers(PlanJoinPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field takes a FitnessPlanService, and its scope is decided by the provider.
        instance.courseInteractor = sourceProvider.get();
    }


    public static MembersInjector<PlanJoinPresenter> create(Provider<FitnessPlanService> sourceProvider) {
        return new MakePlanSubPresenterMembersInjector(sourceProvider);
    }
}
