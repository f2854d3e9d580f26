/*
 * Dagger members injector that fills a VideoPlaySettingDialog's presenter field, calling the
 * presenter provider once per injection. A null dialog is rejected with NullPointerException
 * before the provider is called, so no presenter is created for it.
 */
package app.player.setting.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<VideoPlaySettingDialog> {

    public final Provider<VideoPlaySettingPresenter> presenterProvider;

    public PresenterMembersInjector(Provider<VideoPlaySettingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoPlaySettingDialog> create(Provider<VideoPlaySettingPresenter> presenterProvider) {
        return new PresenterMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoPlaySettingDialog instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }
}
