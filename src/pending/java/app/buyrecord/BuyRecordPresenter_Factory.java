package app.buyrecord;

import dagger.internal.MembersInjectors;

import e.a;
import di.scope.b_2;

import app.mvp.view.PlayerHost;

public final class BuyRecordPresenter_Factory implements b_2<BuyRecordPresenter> {
    public final a<BuyRecordPresenter> buyRecordPresenterMembersInjector;
    public final h.a.a<PlayerHost> viewProvider;

    public BuyRecordPresenter_Factory(a<BuyRecordPresenter> buyRecordPresenterMembersInjector, h.a.a<PlayerHost> viewProvider) {
        this.buyRecordPresenterMembersInjector = buyRecordPresenterMembersInjector;
        this.viewProvider = viewProvider;
    }

    /**
     * Builds a new presenter on every call. The view goes in through the constructor, and the
     * members injector is applied before the presenter is returned.
     */
    @Override
    public BuyRecordPresenter get() {
        BuyRecordPresenter presenter = new BuyRecordPresenter(this.viewProvider.get());
        MembersInjectors.a(this.buyRecordPresenterMembersInjector, presenter);
        return presenter;
    }

    public static b_2<BuyRecordPresenter> create(a<BuyRecordPresenter> buyRecordPresenterMembersInjector, h.a.a<PlayerHost> viewProvider) {
        return new BuyRecordPresenter_Factory(buyRecordPresenterMembersInjector, viewProvider);
    }
}
