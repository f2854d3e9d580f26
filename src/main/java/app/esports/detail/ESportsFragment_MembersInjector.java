/*
 * Fills the fragment's eSportsPresenter field from a presenter provider, through Dagger's
 * MembersInjector contract; create builds the injector and injectMembers performs one injection
 * per call.
 */
package app.esports.detail;

import com.tv.wellavex.ui.main.e_sports.detail.ESportsFragment;

import dagger.MembersInjector;

public final class ESportsFragment_MembersInjector implements MembersInjector<ESportsFragment> {
    public final javax.inject.Provider<ESportsPresenterImpl> provider;

    public ESportsFragment_MembersInjector(javax.inject.Provider<ESportsPresenterImpl> eSportsPresenterImplProvider) {
        this.provider = eSportsPresenterImplProvider;
    }

    public static MembersInjector<ESportsFragment> create(javax.inject.Provider<ESportsPresenterImpl> eSportsPresenterImplProvider) {
        return new ESportsFragment_MembersInjector(eSportsPresenterImplProvider);
    }

    @Override
    public void injectMembers(ESportsFragment instance) {
        // A null target is rejected with a NullPointerException rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls provider.get(), so whether fragments share a presenter depends
            // on the provider's scope.
            instance.eSportsPresenter = this.provider.get();
        }
    }
}
