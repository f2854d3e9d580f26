/*
 * Dagger MembersInjector for DefaultRequester that sets its requestCreator field from a Provider
 * of ApiRequestBuilder. It calls get() once for each injection.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelInjector implements MembersInjector<DefaultRequester> {
    public final Provider<ApiRequestBuilder> provider;

    public ViewModelInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<DefaultRequester> create(Provider<ApiRequestBuilder> provider) {
        return new ViewModelInjector(provider);
    }

    @Override
    public void injectMembers(DefaultRequester instance) {
        // A null target fails with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestCreator = this.provider.get();
        }
    }
}
