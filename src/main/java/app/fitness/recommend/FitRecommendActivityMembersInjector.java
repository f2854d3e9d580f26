/*
 * Injects the recommendation activity's presenter field and nothing else. If the provider is a
 * RecommendPresenterFactory, each injection builds a fresh presenter with its host and repository
 * already set.
 */
package app.fitness.recommend;

import com.tv.wellavex.ui.fitness.plan.FitRecommendActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills FitRecommendActivity.presenter from the provider, calling get() once per injection.
 */
public final class FitRecommendActivityMembersInjector implements MembersInjector<FitRecommendActivity> {
    public final Provider<RecommendPresenter> presenterProvider;

    public FitRecommendActivityMembersInjector(Provider<RecommendPresenter> provider) {
        this.presenterProvider = provider;
    }

    @Override
    public void injectMembers(FitRecommendActivity instance) {
        // A null activity throws before the provider is called, so no presenter is built for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static MembersInjector<FitRecommendActivity> create(Provider<RecommendPresenter> provider) {
        return new FitRecommendActivityMembersInjector(provider);
    }
}
