package app.video.classify;

import com.tv.wellavex.ui.video.classify.VideosActivity;

import e.a;

public final class VideosActivityMembersInjector implements a<VideosActivity> {
    public final h.a.a<VideosPresenter> presenterProvider;

    public VideosActivityMembersInjector(h.a.a<VideosPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VideosActivity instance) {
        // A null activity fails immediately instead of leaving the presenter unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is taken from the provider once per injection.
        instance.presenter = presenterProvider.get();
    }

    public static a<VideosActivity> create(h.a.a<VideosPresenter> presenterProvider) {
        return new VideosActivityMembersInjector(presenterProvider);
    }
}
