/*
 * Dagger factory that builds BuyRecordPresenter from a view provider and a members injector;
 * create only wraps both in a new factory.
 */
package app.buyrecord;

import javax.inject.Provider;
import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import app.mvp.view.PlayerHost;

public final class BuyRecordPresenter_Factory implements Factory<BuyRecordPresenter> {
    public final MembersInjector<BuyRecordPresenter> buyRecordPresenterMembersInjector;
    /**
     * Read anew on every get; its value must be a BuyRecordView, or the presenter constructor
     * throws ClassCastException.
     */
    public final Provider<PlayerHost> viewProvider;

    public BuyRecordPresenter_Factory(MembersInjector<BuyRecordPresenter> buyRecordPresenterMembersInjector, Provider<PlayerHost> viewProvider) {
        this.buyRecordPresenterMembersInjector = buyRecordPresenterMembersInjector;
        this.viewProvider = viewProvider;
    }

    /**
     * Builds MembersInjector new presenter on every call. The view goes in through the constructor, and the
     * members injector is applied before the presenter is returned.
     */
    @Override
    public BuyRecordPresenter get() {
        // Constructs first and injects second, so repository is set before get returns and the
        // presenter's request methods can use it.
        BuyRecordPresenter presenter = new BuyRecordPresenter(this.viewProvider.get());
        MembersInjectors.injectMembers(this.buyRecordPresenterMembersInjector, presenter);
        return presenter;
    }

    public static Factory<BuyRecordPresenter> create(MembersInjector<BuyRecordPresenter> buyRecordPresenterMembersInjector, Provider<PlayerHost> viewProvider) {
        return new BuyRecordPresenter_Factory(buyRecordPresenterMembersInjector, viewProvider);
    }
}
