/*
 * Dagger MembersInjector that fills PayRecordLoader.requestFactory with the ApiRequestBuilder from
 * its Provider. It calls get() once per injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayRecordLoaderInjector implements MembersInjector<PayRecordLoader> {
    public final Provider<ApiRequestBuilder> provider;

    public PayRecordLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PayRecordLoader> create(Provider<ApiRequestBuilder> provider) {
        return new PayRecordLoaderInjector(provider);
    }

    @Override
    public void injectMembers(PayRecordLoader instance) {
        // A null target throws NullPointerException instead of reaching the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
