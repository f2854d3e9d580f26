/*
 * Dagger factory for VideoPlaySettingPresenter. Each get() asks contextProvider for the
 * PlayerHost, constructs a new presenter with it, and only then runs membersInjector on that
 * instance, so field injection works on a fully constructed object. Nothing is cached here, so
 * every call returns a distinct presenter.
 */
package app.player.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class VideoPlaySettingPresenterFactory implements Factory<VideoPlaySettingPresenter> {

    public final MembersInjector<VideoPlaySettingPresenter> membersInjector;
    public final Provider<PlayerHost> contextProvider;

    public VideoPlaySettingPresenterFactory(MembersInjector<VideoPlaySettingPresenter> membersInjector,
                                            Provider<PlayerHost> contextProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
    }

    public static Factory<VideoPlaySettingPresenter> create(MembersInjector<VideoPlaySettingPresenter> membersInjector,
                                                            Provider<PlayerHost> contextProvider) {
        return new VideoPlaySettingPresenterFactory(membersInjector, contextProvider);
    }

    @Override
    public VideoPlaySettingPresenter get() {
        VideoPlaySettingPresenter presenter = new VideoPlaySettingPresenter(contextProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
