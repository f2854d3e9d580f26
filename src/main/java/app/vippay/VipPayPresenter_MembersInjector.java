/*
 * Dagger members injector that sets VipPayPresenter's vipRepository and userRepository from their
 * providers. The factory runs it right after construction, so a presenter from the factory has
 * both repositories before any of its methods is called. A null presenter throws
 * NullPointerException.
 */
package app.vippay;

import app.data.repository.UserApi;
import app.data.repository.VipPayApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipPayPresenter_MembersInjector implements MembersInjector<VipPayPresenter> {
    public final Provider<VipPayApi> vipRepositoryProvider;
    public final Provider<UserApi> userRepositoryProvider;

    /**
     * The first provider is for the pay API and the second for the user API, in the same order as
     * create.
     */
    public VipPayPresenter_MembersInjector(Provider<VipPayApi> provider, Provider<UserApi> provider2) {
        this.vipRepositoryProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    public static MembersInjector<VipPayPresenter> create(Provider<VipPayApi> provider, Provider<UserApi> provider2) {
        return new VipPayPresenter_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(VipPayPresenter vipPayPresenter) {
        if (vipPayPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        vipPayPresenter.vipRepository = this.vipRepositoryProvider.get();
        vipPayPresenter.userRepository = this.userRepositoryProvider.get();
    }
}
