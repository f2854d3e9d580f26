/*
 * Dagger members injector for MinePresenterImpl that sets mineInteractor from the MineApi provider
 * and loginInteractor from the UserApi provider. Its type matches the members injector that
 * MinePresenterFactory.get applies right after construction.
 */
package app.mine.contract;

import app.data.repository.MineApi;
import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterInjector implements MembersInjector<MinePresenterImpl> {
    public final Provider<MineApi> serviceProvider;
    public final Provider<UserApi> dataSourceProvider;

    public MinePresenterInjector(Provider<MineApi> serviceProvider, Provider<UserApi> dataSourceProvider) {
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<MinePresenterImpl> create(Provider<MineApi> serviceProvider, Provider<UserApi> dataSourceProvider) {
        return new MinePresenterInjector(serviceProvider, dataSourceProvider);
    }

    @Override
    public void injectMembers(MinePresenterImpl instance) {
        // A null instance fails fast with NullPointerException, and neither provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mineInteractor = serviceProvider.get();
        instance.loginInteractor = dataSourceProvider.get();
    }
}
