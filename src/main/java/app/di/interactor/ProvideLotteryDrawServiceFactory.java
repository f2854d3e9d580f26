package app.di.interactor;

import app.data.repository.LotteryDrawService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for LotteryDrawService: get() asks the module on every request.
 */
public final class ProvideLotteryDrawServiceFactory implements Factory<LotteryDrawService> {
    public final InteractorModule module;

    public ProvideLotteryDrawServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public LotteryDrawService get() {
        return Preconditions.checkNotNull(module.provideLotteryDrawService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LotteryDrawService> create(InteractorModule module) {
        return new ProvideLotteryDrawServiceFactory(module);
    }
}
