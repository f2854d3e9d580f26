/*
 * Dagger MembersInjector for StarDetailInteractorImpl that puts the Provider's ApiRequestBuilder
 * into xRequestCreator. create only calls the constructor, and injectMembers fetches a value from
 * the provider on each call.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.StarDetailInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarDetailInteractorInjector implements MembersInjector<StarDetailInteractorImpl> {
    public final Provider<ApiRequestBuilder> provider;

    public StarDetailInteractorInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<StarDetailInteractorImpl> create(Provider<ApiRequestBuilder> provider) {
        return new StarDetailInteractorInjector(provider);
    }

    @Override
    public void injectMembers(StarDetailInteractorImpl instance) {
        // Rejects a null target with NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
