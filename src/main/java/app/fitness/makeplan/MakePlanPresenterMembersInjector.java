/*
 * Sets MakePlanPresenter.repository from the provider, calling get() once per injection. A null
 * target throws NullPointerException before the provider is used.
 */
package app.fitness.makeplan;

import app.data.repository.FitnessPlanApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MakePlanPresenterMembersInjector implements MembersInjector<MakePlanPresenter> {
    public final Provider<FitnessPlanApi> repositoryProvider;

    public MakePlanPresenterMembersInjector(Provider<FitnessPlanApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(MakePlanPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider's scope decides whether presenters share one repository instance.
        instance.repository = repositoryProvider.get();
    }


    public static MembersInjector<MakePlanPresenter> create(Provider<FitnessPlanApi> repositoryProvider) {
        return new MakePlanPresenterMembersInjector(repositoryProvider);
    }
}
