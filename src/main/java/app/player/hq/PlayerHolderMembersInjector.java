/*
 * Dagger members injector that fills a PlayerSwitchDialog's presenter field from playerProvider,
 * making one provider call per dialog injected.
 */
package app.player.hq;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerHolderMembersInjector implements MembersInjector<PlayerSwitchDialog> {

    public final Provider<PlayerSwitchPresenter> playerProvider;

    public PlayerHolderMembersInjector(Provider<PlayerSwitchPresenter> playerProvider) {
        this.playerProvider = playerProvider;
    }

    public static MembersInjector<PlayerSwitchDialog> create(Provider<PlayerSwitchPresenter> playerProvider) {
        return new PlayerHolderMembersInjector(playerProvider);
    }

    @Override
    public void injectMembers(PlayerSwitchDialog instance) {
        // A null dialog throws NullPointerException before any presenter is requested.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = playerProvider.get();
    }
}
