/*
 * Fills the presenter field of a PayRecordActivity from a provider, acting as a Dagger
 * MembersInjector. create wraps the provider, and each injectMembers call asks it for a presenter.
 */
package app.payrecord.feed;

import com.tv.wellavex.ui.pay.record.PayRecordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayRecordActivityInjector implements MembersInjector<PayRecordActivity> {
    public final Provider<PayRecordFeedPresenterImpl> presenterProvider;

    public PayRecordActivityInjector(Provider<PayRecordFeedPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PayRecordActivity> create(Provider<PayRecordFeedPresenterImpl> presenterProvider) {
        return new PayRecordActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PayRecordActivity instance) {
        // A null activity fails at once with a NullPointerException, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
