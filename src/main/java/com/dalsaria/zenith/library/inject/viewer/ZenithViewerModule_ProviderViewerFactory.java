/*
 * Adapts ZenithViewerModule.providerViewer() into a Provider<Viewer>. Each get() calls the module
 * again without caching, and a null result throws NullPointerException. create() and the
 * constructor build equivalent providers.
 */
package com.dalsaria.zenith.library.inject.viewer;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.mvparchitecture.viewer.Viewer;

public final class ZenithViewerModule_ProviderViewerFactory implements Provider<Viewer> {

    private final ZenithViewerModule module;

    public ZenithViewerModule_ProviderViewerFactory(ZenithViewerModule module){
        assert module != null;
        this.module = module;
    }

    @Override
    public final Viewer get() {
        return Preconditions.checkNotNull(module.providerViewer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Viewer> create(ZenithViewerModule module){
        return new ZenithViewerModule_ProviderViewerFactory(module);
    }

}
