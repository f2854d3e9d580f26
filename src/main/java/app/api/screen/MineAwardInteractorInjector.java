/*
 * Dagger MembersInjector for MineAwardInteractorImpl that assigns the Provider's ApiRequestBuilder
 * to xRequestCreator. create simply calls the constructor, and each injectMembers call asks the
 * provider again.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.MineAwardInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAwardInteractorInjector implements MembersInjector<MineAwardInteractorImpl> {
    public final Provider<ApiRequestBuilder> provider;

    public MineAwardInteractorInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<MineAwardInteractorImpl> create(Provider<ApiRequestBuilder> provider) {
        return new MineAwardInteractorInjector(provider);
    }

    @Override
    public void injectMembers(MineAwardInteractorImpl instance) {
        // A null instance is rejected with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
