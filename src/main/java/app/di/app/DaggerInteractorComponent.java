/*
 * Assembles the playback settings graph. The Builder takes an AppModule, build() creates the
 * component, and the constructor wires the module's factory into interactorProvider, which
 * getInteractor then reads.
 */
package app.di.app;

import app.data.repository.PlaybackSettings;

import di.scope.DoubleCheck;
import di.scope.Preconditions;

import javax.inject.Provider;

public final class DaggerInteractorComponent implements InteractorProvider {

    public Provider<PlaybackSettings> interactorProvider;

    public DaggerInteractorComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(final Builder builder) {
        // Runs from the constructor, so interactorProvider is set before getInteractor can be
        // called; the module's factory is wrapped with DoubleCheck.provider.
        this.interactorProvider = DoubleCheck.provider(AppModule_ProvideInteractorFactory.create(builder.appModule));
    }

    @Override
    public PlaybackSettings getInteractor() {
        return interactorProvider.get();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        public InteractorProvider build() {
            // Calling build() without a prior appModuleOf call fails here, and the message names
            // AppModule's canonical class name.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerInteractorComponent(this);
        }

        public Builder appModuleOf(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
