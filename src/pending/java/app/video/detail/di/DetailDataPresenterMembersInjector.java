package app.video.detail.di;

import app.data.repository.VideoDetailApi;
import e.a;

/**
 * Sets service on a DetailDataPresenter, asking the provider again on each injection. A null
 * instance throws NullPointerException.
 */
public final class DetailDataPresenterMembersInjector implements a<DetailDataPresenter> {
    public final h.a.a<VideoDetailApi> serviceProvider;

    public DetailDataPresenterMembersInjector(h.a.a<VideoDetailApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(DetailDataPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.service = serviceProvider.get();
        }
    }

    public static a<DetailDataPresenter> create(h.a.a<VideoDetailApi> serviceProvider) {
        return new DetailDataPresenterMembersInjector(serviceProvider);
    }
}
