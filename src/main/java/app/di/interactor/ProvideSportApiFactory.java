/*
 * Serves SportApi from InteractorModule.provideSportApi; every get() builds a fresh
 * HomeSportLoader and passes it to Preconditions.checkNotNull. SportClassifyApi is a different
 * binding that this factory does not cover.
 */
package app.di.interactor;

import app.data.repository.SportApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideSportApiFactory implements Factory<SportApi> {
    public final InteractorModule module;

    public ProvideSportApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public SportApi get() {
        return Preconditions.checkNotNull(module.provideSportApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SportApi> create(InteractorModule module) {
        return new ProvideSportApiFactory(module);
    }
}
