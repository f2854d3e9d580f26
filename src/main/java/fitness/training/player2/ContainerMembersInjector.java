/*
 * Sets the presenter field of a PlayerSelectDialog from a PlayerSelectPresenter provider once the
 * dialog exists. No other field is touched.
 */
package fitness.training.player2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContainerMembersInjector implements MembersInjector<PlayerSelectDialog> {
    public final Provider<PlayerSelectPresenter> playerProvider;

    public ContainerMembersInjector(Provider<PlayerSelectPresenter> playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public void injectMembers(PlayerSelectDialog instance) {
        // A null dialog raises a NullPointerException rather than being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = playerProvider.get();
    }

    public static MembersInjector<PlayerSelectDialog> create(
            Provider<PlayerSelectPresenter> playerProvider) {
        return new ContainerMembersInjector(playerProvider);
    }
}
