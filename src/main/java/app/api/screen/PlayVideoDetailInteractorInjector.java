/*
 * Dagger MembersInjector for PlayVideoDetailInteractorImpl that copies the ApiRequestBuilder from
 * its Provider into xRequestCreator. The static create method wraps the constructor, and
 * injectMembers queries the provider each time it is called.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.PlayVideoDetailInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVideoDetailInteractorInjector implements MembersInjector<PlayVideoDetailInteractorImpl> {
    public final Provider<ApiRequestBuilder> provider;

    public PlayVideoDetailInteractorInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PlayVideoDetailInteractorImpl> create(Provider<ApiRequestBuilder> provider) {
        return new PlayVideoDetailInteractorInjector(provider);
    }

    @Override
    public void injectMembers(PlayVideoDetailInteractorImpl instance) {
        // Null instances are refused with a NullPointerException, so get() runs only for real
        // targets.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
