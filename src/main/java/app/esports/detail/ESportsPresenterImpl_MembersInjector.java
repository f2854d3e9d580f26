/*
 * Sets the presenter's repository field from an ESportsApi provider; ESportsPresenterImpl_Factory
 * runs it right after construction.
 */
package app.esports.detail;

import app.data.repository.ESportsApi;

import dagger.MembersInjector;

public final class ESportsPresenterImpl_MembersInjector
    implements MembersInjector<ESportsPresenterImpl> {
    public final javax.inject.Provider<ESportsApi> provider;

    public ESportsPresenterImpl_MembersInjector(javax.inject.Provider<ESportsApi> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ESportsPresenterImpl> create(javax.inject.Provider<ESportsApi> provider) {
        return new ESportsPresenterImpl_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ESportsPresenterImpl instance) {
        // A null target throws a NullPointerException; otherwise each call takes a value from the
        // provider, whose scope decides whether presenters share it.
        if (instance != null) {
            instance.repository = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
