/*
 * Builds a PayRecordFeedPresenterImpl by passing the provided PlayerHost to its constructor and
 * then running the members injector on it. The repository field is therefore set before the
 * presenter is returned.
 */
package app.payrecord.feed;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class PayRecordFeedPresenterImpl_Factory implements Factory<PayRecordFeedPresenterImpl> {
    public final MembersInjector<PayRecordFeedPresenterImpl> membersInjector;
    public final Provider<PlayerHost> viewProvider;

    public PayRecordFeedPresenterImpl_Factory(MembersInjector<PayRecordFeedPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public PayRecordFeedPresenterImpl get() {
        MembersInjector<PayRecordFeedPresenterImpl> injector = this.membersInjector;
        // Construction comes first because field injection needs an existing instance; each get
        // call makes a new presenter.
        PayRecordFeedPresenterImpl presenter = new PayRecordFeedPresenterImpl(this.viewProvider.get());
        // Without this step the repository field stays null when loadFeed uses it.
        MembersInjectors.injectMembers(injector, presenter);
        return presenter;
    }

    public static Factory<PayRecordFeedPresenterImpl> create(MembersInjector<PayRecordFeedPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
        return new PayRecordFeedPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
