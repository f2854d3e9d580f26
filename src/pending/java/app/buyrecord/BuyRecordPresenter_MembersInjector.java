package app.buyrecord;

import app.data.repository.WelfareApi;

import e.a;

public final class BuyRecordPresenter_MembersInjector implements a<BuyRecordPresenter> {
    public final h.a.a<WelfareApi> repositoryProvider;

    public BuyRecordPresenter_MembersInjector(h.a.a<WelfareApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static a<BuyRecordPresenter> create(h.a.a<WelfareApi> repositoryProvider) {
        return new BuyRecordPresenter_MembersInjector(repositoryProvider);
    }

    /**
     * Throws NullPointerException for a null target. Otherwise repository gets a fresh provider
     * value on each call, replacing any earlier one.
     */
    @Override
    public void injectMembers(BuyRecordPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.repository = this.repositoryProvider.get();
        }
    }
}
