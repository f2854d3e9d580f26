/*
 * Despite the class name, the target type is HomeApi. The create factory and the constructor store
 * a Provider of ApiRequestBuilder, and injectMembers writes one provider.get() result into
 * HomeApi's xRequestCreator field.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeInteractorImplMembersInjector implements MembersInjector<HomeApi> {

    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public HomeInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<HomeApi> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new HomeInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(HomeApi instance) {
        // A null instance throws NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }
}
