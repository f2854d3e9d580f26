/*
 * Dagger members injector that sets PlayerSwitchPresenter's globalInteractor from a
 * PlaybackSettings provider, asking the provider once per injected instance.
 */
package app.player.hq;

import app.data.repository.PlaybackSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HqPlayerMembersInjector implements MembersInjector<PlayerSwitchPresenter> {

    public final Provider<PlaybackSettings> provider;

    public HqPlayerMembersInjector(Provider<PlaybackSettings> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PlayerSwitchPresenter> create(Provider<PlaybackSettings> provider) {
        return new HqPlayerMembersInjector(provider);
    }

    @Override
    public void injectMembers(PlayerSwitchPresenter instance) {
        // A null instance fails with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.globalInteractor = provider.get();
    }
}
