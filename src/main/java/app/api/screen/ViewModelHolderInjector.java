/*
 * Dagger MembersInjector that fills ViewModelHolder.requestFactory with the ApiRequestBuilder from
 * its Provider. It calls get() once per injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelHolderInjector implements MembersInjector<ViewModelHolder> {
    public final Provider<ApiRequestBuilder> provider;

    public ViewModelHolderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ViewModelHolder> create(Provider<ApiRequestBuilder> provider) {
        return new ViewModelHolderInjector(provider);
    }

    @Override
    public void injectMembers(ViewModelHolder instance) {
        // A null instance throws NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
