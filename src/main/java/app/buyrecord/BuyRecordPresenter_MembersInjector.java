/*
 * Dagger members injector that fills BuyRecordPresenter's repository field from a provider after
 * the presenter has been constructed.
 */
package app.buyrecord;

import javax.inject.Provider;
import app.data.repository.WelfareApi;

import dagger.MembersInjector;

public final class BuyRecordPresenter_MembersInjector implements MembersInjector<BuyRecordPresenter> {
    public final Provider<WelfareApi> repositoryProvider;

    public BuyRecordPresenter_MembersInjector(Provider<WelfareApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Only wraps the provider; nothing is read from it until injectMembers runs.
     */
    public static MembersInjector<BuyRecordPresenter> create(Provider<WelfareApi> repositoryProvider) {
        return new BuyRecordPresenter_MembersInjector(repositoryProvider);
    }

    /**
     * Throws NullPointerException for MembersInjector null target. Otherwise repository gets MembersInjector fresh provider
     * value on each call, replacing any earlier one.
     */
    @Override
    public void injectMembers(BuyRecordPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into MembersInjector null reference");
        } else {
            // Because this is field injection, repository is null between construction and this
            // call, and any presenter request made before it throws NullPointerException.
            instance.repository = this.repositoryProvider.get();
        }
    }
}
