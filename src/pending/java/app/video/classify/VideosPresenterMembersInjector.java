package app.video.classify;

import app.data.repository.ClassifyApi;

import e.a;

public final class VideosPresenterMembersInjector implements a<VideosPresenter> {
    public final h.a.a<ClassifyApi> repositoryProvider;

    public VideosPresenterMembersInjector(h.a.a<ClassifyApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(VideosPresenter instance) {
        // A null target fails immediately with a clear message instead of at first use.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so sharing the repository depends on how the
        // provider is scoped.
        instance.repository = repositoryProvider.get();
    }

    public static a<VideosPresenter> create(h.a.a<ClassifyApi> repositoryProvider) {
        return new VideosPresenterMembersInjector(repositoryProvider);
    }
}
