/*
 * Dagger members injector that assigns a VideosPresenter's repository from the supplied
 * ClassifyApi provider; VideosPresenterFactory runs it right after constructing the presenter.
 */
package app.video.classify;

import app.data.repository.ClassifyApi;

import dagger.MembersInjector;

public final class VideosPresenterMembersInjector implements MembersInjector<VideosPresenter> {
    public final javax.inject.Provider<ClassifyApi> repositoryProvider;

    public VideosPresenterMembersInjector(javax.inject.Provider<ClassifyApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(VideosPresenter instance) {
        // A null presenter is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, and the result replaces any repository already
        // set.
        instance.repository = repositoryProvider.get();
    }

    public static MembersInjector<VideosPresenter> create(javax.inject.Provider<ClassifyApi> repositoryProvider) {
        return new VideosPresenterMembersInjector(repositoryProvider);
    }
}
