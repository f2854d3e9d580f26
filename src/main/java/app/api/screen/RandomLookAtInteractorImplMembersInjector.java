/*
 * Gives the imported RandomLookAtInteractorImpl its request builder. The Provider captured at
 * construction is asked once per injectMembers call, and the result lands in the target's
 * xRequestCreator field. The create factory simply calls the constructor with the same provider.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.RandomLookAtInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomLookAtInteractorImplMembersInjector implements MembersInjector<RandomLookAtInteractorImpl> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public RandomLookAtInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<RandomLookAtInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new RandomLookAtInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(RandomLookAtInteractorImpl instance) {
        // Throws NullPointerException for a null instance before any provider call, so nothing is
        // assigned in that case.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }
}
