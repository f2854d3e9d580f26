package app.di.interactor;

import app.data.repository.ChannelService;

import dagger.internal.Factory;
import di.scope.Preconditions;

/**
 * Factory for ChannelService: get() asks the module on every request.
 */
public final class ProvideChannelServiceFactory implements Factory<ChannelService> {
    public final InteractorModule module;

    public ProvideChannelServiceFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public ChannelService get() {
        return Preconditions.checkNotNull(module.provideChannelService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChannelService> create(InteractorModule module) {
        return new ProvideChannelServiceFactory(module);
    }
}
