/*
 * Dagger members injector that fills a VideosActivity's presenter field with a fresh value taken
 * from the supplied provider on each injectMembers call.
 */
package app.video.classify;

import com.tv.wellavex.ui.video.classify.VideosActivity;

import dagger.MembersInjector;

public final class VideosActivityMembersInjector implements MembersInjector<VideosActivity> {
    public final javax.inject.Provider<VideosPresenter> presenterProvider;

    public VideosActivityMembersInjector(javax.inject.Provider<VideosPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VideosActivity instance) {
        // A null target fails at once with a NullPointerException instead of failing later on the
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether the activity gets a shared or new
        // presenter depends on that provider.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<VideosActivity> create(javax.inject.Provider<VideosPresenter> presenterProvider) {
        return new VideosActivityMembersInjector(presenterProvider);
    }
}
