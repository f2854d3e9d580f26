/*
 * Dagger MembersInjector for FitnessDetailInteractorImpl that assigns its xRequestCreator field
 * from a Provider of ApiRequestBuilder. The static create method just calls the constructor, and
 * injectMembers takes a new value from the provider each time it runs.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.FitnessDetailInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitnessDetailInteractorInjector implements MembersInjector<FitnessDetailInteractorImpl> {

    public final Provider<ApiRequestBuilder> provider;

    public FitnessDetailInteractorInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<FitnessDetailInteractorImpl> create(Provider<ApiRequestBuilder> provider) {
        return new FitnessDetailInteractorInjector(provider);
    }

    @Override
    public void injectMembers(FitnessDetailInteractorImpl instance) {
        // Rejects a null instance with a NullPointerException instead of calling the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
