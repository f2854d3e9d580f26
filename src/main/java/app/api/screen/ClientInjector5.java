/*
 * Dagger members injector for CollectApi that holds one Provider of ApiRequestBuilder. On
 * injectMembers it stores provider.get() in the target's xRequestCreator field, and create is a
 * plain factory over the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientInjector5 implements MembersInjector<CollectApi> {

    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public ClientInjector5(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<CollectApi> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new ClientInjector5(requestFactoryProvider);
    }

    @Override
    public void injectMembers(CollectApi instance) {
        // Rejects null before reading the provider, so a bad call never reaches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }

}
