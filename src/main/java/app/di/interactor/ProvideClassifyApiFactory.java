package app.di.interactor;

import app.data.repository.ClassifyApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ClassifyApi: get() asks the module on every request.
 */
public final class ProvideClassifyApiFactory implements Factory<ClassifyApi> {
    public final InteractorModule module;

    public ProvideClassifyApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ClassifyApi get() {
        return Preconditions.checkNotNull(module.provideClassifyApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ClassifyApi> create(InteractorModule module) {
        return new ProvideClassifyApiFactory(module);
    }
}
