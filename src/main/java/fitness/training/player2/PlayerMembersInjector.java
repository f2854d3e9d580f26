/*
 * Completes a PlayerSelectPresenter after construction. The settings object is taken from the
 * provider when injectMembers runs, not when this injector is built.
 */
package fitness.training.player2;

import app.data.repository.PlaybackSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets PlayerSelectPresenter.globalInteractor from the PlaybackSettings provider.
 */
public final class PlayerMembersInjector implements MembersInjector<PlayerSelectPresenter> {
    public final Provider<PlaybackSettings> playerProvider;

    public PlayerMembersInjector(Provider<PlaybackSettings> playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public void injectMembers(PlayerSelectPresenter instance) {
        // A null target throws a NullPointerException with a fixed message before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.globalInteractor = playerProvider.get();
    }

    public static MembersInjector<PlayerSelectPresenter> create(
            Provider<PlaybackSettings> playerProvider) {
        return new PlayerMembersInjector(playerProvider);
    }
}
