/*
 * Injects the imported MusicDetailInteractorImpl, which lives outside this package. Each
 * injectMembers call writes one ApiRequestBuilder from the held Provider into its xRequestCreator
 * field. The create factory and the constructor only store the provider.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.MusicDetailInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicDetailInteractorImplMembersInjector implements MembersInjector<MusicDetailInteractorImpl> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public MusicDetailInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<MusicDetailInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new MusicDetailInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(MusicDetailInteractorImpl instance) {

        // The null check precedes the assignment, so a null target throws with a fixed message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }
}
