/*
 * Dagger members injector that sets DetailDataPresenter.service from serviceProvider. A null
 * instance is refused with a NullPointerException instead of being skipped.
 */
package app.video.detail.di;

import app.data.repository.VideoDetailApi;
import dagger.MembersInjector;

public final class DetailDataPresenterMembersInjector implements MembersInjector<DetailDataPresenter> {
    public final javax.inject.Provider<VideoDetailApi> serviceProvider;

    public DetailDataPresenterMembersInjector(javax.inject.Provider<VideoDetailApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(DetailDataPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on each injection, so any sharing of the service is
            // decided by its binding.
            instance.service = serviceProvider.get();
        }
    }

    public static MembersInjector<DetailDataPresenter> create(javax.inject.Provider<VideoDetailApi> serviceProvider) {
        return new DetailDataPresenterMembersInjector(serviceProvider);
    }
}
