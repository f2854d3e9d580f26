/*
 * Injects LotteryRecordApi by writing one ApiRequestBuilder into its xRequestCreator field, taken
 * from the held Provider at call time. The create factory and the constructor both just record the
 * provider.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientInjector6 implements MembersInjector<LotteryRecordApi> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public ClientInjector6(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<LotteryRecordApi> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new ClientInjector6(requestFactoryProvider);
    }

    @Override
    public void injectMembers(LotteryRecordApi instance) {
        // The null check comes first, so a null instance throws NullPointerException with a fixed
        // message rather than failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }
}
