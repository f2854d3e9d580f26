/*
 * Dagger MembersInjector that writes the Provider's ApiRequestBuilder into the xRequestCreator
 * field of the requester type in its generic parameter. It queries the provider once per
 * injection.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdLoaderInjector implements MembersInjector<PptvChannelRequester> {
    public final Provider<ApiRequestBuilder> provider;

    public ThirdLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PptvChannelRequester> create(Provider<ApiRequestBuilder> provider) {
        return new ThirdLoaderInjector(provider);
    }

    @Override
    public void injectMembers(PptvChannelRequester instance) {
        // A null target is refused with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
