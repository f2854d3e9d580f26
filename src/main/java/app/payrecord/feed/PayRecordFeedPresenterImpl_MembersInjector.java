/*
 * Sets the repository field of a PayRecordFeedPresenterImpl from a provider; the factory calls it
 * right after constructing each presenter.
 */
package app.payrecord.feed;

import app.data.repository.PayRecordApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayRecordFeedPresenterImpl_MembersInjector implements MembersInjector<PayRecordFeedPresenterImpl> {
    public final Provider<PayRecordApi> repositoryProvider;

    public PayRecordFeedPresenterImpl_MembersInjector(Provider<PayRecordApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<PayRecordFeedPresenterImpl> create(Provider<PayRecordApi> repositoryProvider) {
        return new PayRecordFeedPresenterImpl_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(PayRecordFeedPresenterImpl instance) {
        // A null instance is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call, so whether presenters share a repository
        // depends on the provider's scope.
        instance.repository = this.repositoryProvider.get();
    }
}
