/*
 * Sets RecommendPresenter.repository from the provider, calling get() once per injection. A null
 * target throws NullPointerException before the provider is used.
 */
package app.fitness.recommend;

import app.data.repository.RecommendApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendPresenterMembersInjector implements MembersInjector<RecommendPresenter> {
    public final Provider<RecommendApi> repositoryProvider;

    public RecommendPresenterMembersInjector(Provider<RecommendApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(RecommendPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider's scope decides whether presenters share one repository.
        instance.repository = repositoryProvider.get();
    }


    public static MembersInjector<RecommendPresenter> create(Provider<RecommendApi> repositoryProvider) {
        return new RecommendPresenterMembersInjector(repositoryProvider);
    }
}
