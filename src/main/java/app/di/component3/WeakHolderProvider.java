/*
 * Adapts WeakHolder to a Dagger Factory of PlayerHost. Each get reads the weak reference afresh
 * and passes the result, which is null once the host is collected, to Preconditions.checkNotNull
 * with a message.
 */
package app.di.component3;

import app.mvp.view.PlayerHost;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class WeakHolderProvider implements Factory<PlayerHost> {

    public final WeakHolder holder;

    public WeakHolderProvider(WeakHolder holder) {
        this.holder=holder;
    }

    public static Factory<PlayerHost> create(final WeakHolder holder) {
        return new WeakHolderProvider(holder);
    }

    @Override
    public PlayerHost get() {
        return Preconditions.checkNotNull(holder.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
