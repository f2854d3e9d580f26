/*
 * Builds a user-level container that hands out interactor instances. The Builder collects an app
 * component and an interactor module, and build() checks them before calling the private
 * constructor, which runs initialize() once to wire one Provider per interactor. Ten interactors
 * come from the interactor module through DoubleCheck, so each one is created on the first
 * accessor call and the same instance is returned afterwards for this component. The global
 * interactor is fetched from the app component on every call, through a small nested Provider that
 * rejects null results. The accessor methods only read providers that initialize() has already
 * set.
 */
package com.dalsaria.zenith.library.inject.user;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.inject.app.ZenithAppComponent;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderAwardInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderDebugPanelInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderExplainInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderMainConfigInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderOnLineInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderRankingInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderSplashInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderUserInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderZenithNewbieInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ZenithAnalyticsInteractorFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.internal.DoubleCheck;

public final class DaggerZenithUserComponent implements ZenithUserComponent {
    /**
     * Delegates to the app component on every get() and is not wrapped in DoubleCheck, so whether
     * callers share one global interactor depends on the app component.
     */
    private Provider<ZenithGlobalInteractor> providerGlobalInteractorProvider;

    /**
     * This and each module-backed provider below are memoized by DoubleCheck, giving one instance
     * per component.
     */
    private Provider<ZenithUserInteractor> providerUserInteractorProvider;

    private Provider<ZenithOnLineInteractor> providerOnLineInteractorProvider;

    private Provider<ZenithSplashInteractor> providerSplashInteractorProvider;

    private Provider<ZenithExplainInteractor> providerExplainInteractorProvider;

    private Provider<ZenithRankingInteractor> providerRankingInteractorProvider;

    private Provider<ZenithAwardInteractor> providerAwardInteractorProvider;

    private Provider<ZenithDebugPanelInteractor> providerDebugPanelInteractorProvider;

    private Provider<ZenithMainConfigInteractor> providerMainConfigInteractorProvider;

    private Provider<ZenithNewbieInteractor> providerZenithNewbieInteractorProvider;

    private Provider<ZenithAnalyticsInteractor> ZenithAnalyticsInteractorProvider;

    /**
     * Only reached from Builder.build(), which has already filled in both builder fields, so
     * initialize() reads them without null checks. The assert runs only when the JVM enables
     * assertions.
     */
    private DaggerZenithUserComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder, and its setters may be called in any order before
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor. No provider here reads another field of this class, so the
     * assignments can be reordered. All ten module-backed providers share the one
     * builder.zenithInteractorModule instance.
     */
    private void initialize(final Builder builder) {

        // Wrapping the app component instead of calling it now defers the lookup until the first
        // providerGlobalPrefsInteractor() call.
        this.providerGlobalInteractorProvider =
                new com_dalsaria_zenith_library_inject_app_ZenithAppComponent_providerGlobalInteractor(
                        builder.zenithAppComponent);

        // DoubleCheck calls the module factory at most once, on the first get(), and caches the
        // result. Concurrent first calls still yield a single instance.
        this.providerUserInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderUserInteractorFactory.create(builder.zenithInteractorModule));

        this.providerOnLineInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderOnLineInteractorFactory.create(builder.zenithInteractorModule));

        this.providerSplashInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderSplashInteractorFactory.create(builder.zenithInteractorModule));

        this.providerExplainInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderExplainInteractorFactory.create(builder.zenithInteractorModule));

        this.providerRankingInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderRankingInteractorFactory.create(builder.zenithInteractorModule));

        this.providerAwardInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderAwardInteractorFactory.create(builder.zenithInteractorModule));

        this.providerDebugPanelInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderDebugPanelInteractorFactory.create(builder.zenithInteractorModule));

        this.providerMainConfigInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderMainConfigInteractorFactory.create(builder.zenithInteractorModule));

        this.providerZenithNewbieInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ProviderZenithNewbieInteractorFactory.create(builder.zenithInteractorModule));

        this.ZenithAnalyticsInteractorProvider =
                DoubleCheck.provider(ZenithInteractorModule_ZenithAnalyticsInteractorFactory.create(builder.zenithInteractorModule));
    }

    /**
     * The accessor name says GlobalPrefs, but it reaches the app component's
     * providerGlobalInteractor(). A null from that method raises NullPointerException here.
     */
    @Override
    public final ZenithGlobalInteractor providerGlobalPrefsInteractor() {
        return providerGlobalInteractorProvider.get();
    }

    /**
     * The first call triggers creation through the module, and later calls return the cached
     * object. The accessors below follow the same pattern.
     */
    @Override
    public final ZenithUserInteractor providerUserInteractor() {
        return providerUserInteractorProvider.get();
    }

    @Override
    public final ZenithOnLineInteractor providerOnLineInteractor() {
        return providerOnLineInteractorProvider.get();
    }

    @Override
    public final ZenithSplashInteractor providerSplashInteractor() {
        return providerSplashInteractorProvider.get();
    }

    @Override
    public final ZenithExplainInteractor providerExplainInteractor() {
        return providerExplainInteractorProvider.get();
    }

    @Override
    public final ZenithRankingInteractor providerRankingInteractor() {
        return providerRankingInteractorProvider.get();
    }

    @Override
    public final ZenithAwardInteractor providerAwardInteractor() {
        return providerAwardInteractorProvider.get();
    }

    @Override
    public final ZenithDebugPanelInteractor providerDebugPanelInteractor() {
        return providerDebugPanelInteractorProvider.get();
    }

    @Override
    public final ZenithMainConfigInteractor providerMainConfigInteractor() {
        return providerMainConfigInteractorProvider.get();
    }

    @Override
    public final ZenithNewbieInteractor providerZenithNewbieInteractor() {
        return providerZenithNewbieInteractorProvider.get();
    }

    @Override
    public final ZenithAnalyticsInteractor providerZenithAnalyticsInteractor() {
        return ZenithAnalyticsInteractorProvider.get();
    }

    /**
     * Holds the two inputs until build(). The interactor module is optional and the app component
     * is required.
     */
    public static final class Builder {
        private ZenithInteractorModule zenithInteractorModule;

        private ZenithAppComponent zenithAppComponent;

        private Builder() {
        }

        /**
         * For example, builder().zenithAppComponent(app).build() supplies a default
         * ZenithInteractorModule, while builder().build() throws IllegalStateException naming the
         * ZenithAppComponent class. The default is stored back into the builder, so a second
         * build() reuses the same module instance.
         */
        public final ZenithUserComponent build() {
            if (zenithInteractorModule == null) {
                this.zenithInteractorModule = new ZenithInteractorModule();
            }
            if (zenithAppComponent == null) {
                throw new IllegalStateException(ZenithAppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerZenithUserComponent(this);
        }

        /**
         * Accepts a user module only to reject null. The argument is not stored and has no effect
         * on build().
         */
        @Deprecated
        public final Builder zenithUserModule(ZenithUserModule zenithUserModule) {
            Preconditions.checkNotNull(zenithUserModule);
            return this;
        }

        /**
         * Null is rejected at once with NullPointerException rather than at build(). Calling this
         * again replaces the previous module.
         */
        public final Builder zenithInteractorModule(ZenithInteractorModule zenithInteractorModule) {
            this.zenithInteractorModule = Preconditions.checkNotNull(zenithInteractorModule);
            return this;
        }

        /**
         * Must be called before build(). Null is rejected here by checkNotNull rather than by the
         * IllegalStateException in build().
         */
        public final Builder zenithAppComponent(ZenithAppComponent zenithAppComponent) {
            this.zenithAppComponent = Preconditions.checkNotNull(zenithAppComponent);
            return this;
        }
    }

    /**
     * Adapts an app-component accessor into a Provider so initialize() can treat it like the other
     * providers. It holds no cache.
     */
    static class com_dalsaria_zenith_library_inject_app_ZenithAppComponent_providerGlobalInteractor implements Provider<ZenithGlobalInteractor> {
        private final ZenithAppComponent zenithAppComponent;

        com_dalsaria_zenith_library_inject_app_ZenithAppComponent_providerGlobalInteractor(ZenithAppComponent zenithAppComponent) {
            this.zenithAppComponent = zenithAppComponent;
        }

        @Override
        public ZenithGlobalInteractor get() {
            // Calls the app component on each get(). A null result throws NullPointerException
            // with this message instead of reaching callers.
            return Preconditions.checkNotNull(zenithAppComponent.providerGlobalInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
