/*
 * Gives a VipCardListPresenter its repository, calling get() on the provider once per injection.
 * The presenter's request methods all use that field, so this must run before any of them.
 */
package welfare.vipcardlist.mvp;

import app.data.repository.VipCardApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCardListPresenterInjector implements MembersInjector<VipCardListPresenter> {
    public final Provider<VipCardApi> repositoryProvider;

    public VipCardListPresenterInjector(Provider<VipCardApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<VipCardListPresenter> create(Provider<VipCardApi> repositoryProvider) {
        return new VipCardListPresenterInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(VipCardListPresenter instance) {
        // A null instance throws a NullPointerException instead of being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
