package app.di.interactor;

import app.data.repository.PayRecordApi;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for PayRecordApi: get() asks the module on every request.
 */
public final class ProvidePayRecordApiFactory implements Factory<PayRecordApi> {
    public final InteractorModule module;

    public ProvidePayRecordApiFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public PayRecordApi get() {
        return Preconditions.checkNotNull(module.providePayRecordApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayRecordApi> create(InteractorModule module) {
        return new ProvidePayRecordApiFactory(module);
    }
}
