/*
 * Dagger MembersInjector that sets the xRequestCreator field of a ChildrenInteractorImpl to the
 * ApiRequestBuilder supplied by its Provider. create only wraps the constructor, and injectMembers
 * asks the provider for a value on every call and assigns it to the target.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.ChildrenInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildrenInteractorInjector implements MembersInjector<ChildrenInteractorImpl> {
    public final Provider<ApiRequestBuilder> provider;

    public ChildrenInteractorInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ChildrenInteractorImpl> create(Provider<ApiRequestBuilder> provider) {
        return new ChildrenInteractorInjector(provider);
    }

    @Override
    public void injectMembers(ChildrenInteractorImpl instance) {
        // A null target is rejected with a NullPointerException before the provider is consulted,
        // so get() runs only for real instances.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
