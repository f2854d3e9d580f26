/*
 * Supplies UserInfoListener via InteractorModule.provideUserInfoListener. Each get() constructs a
 * new LoginInfoSaver, so listeners obtained by separate calls are distinct objects, and each
 * result goes through Preconditions.checkNotNull.
 */
package app.di.interactor;

import app.data.repository.UserInfoListener;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideUserInfoListenerFactory implements Factory<UserInfoListener> {
    public final InteractorModule module;

    public ProvideUserInfoListenerFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public UserInfoListener get() {
        return Preconditions.checkNotNull(module.provideUserInfoListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInfoListener> create(InteractorModule module) {
        return new ProvideUserInfoListenerFactory(module);
    }
}
