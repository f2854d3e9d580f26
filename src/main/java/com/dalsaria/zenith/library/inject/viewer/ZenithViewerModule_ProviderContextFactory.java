/*
 * Adapts ZenithViewerModule.providerContext() into a Provider<Context>. It calls the module on
 * every get() and passes through any result, including null, as its @Nullable marks.
 */
package com.dalsaria.zenith.library.inject.viewer;

import javax.inject.Provider;

import android.content.Context;
import android.support.annotation.Nullable;

public final class ZenithViewerModule_ProviderContextFactory implements Provider<Context> {

    private final ZenithViewerModule module;

    public ZenithViewerModule_ProviderContextFactory(ZenithViewerModule module){
        assert module != null;
        this.module = module;
    }

    @Nullable
    @Override
    public final Context get() {
        return module.providerContext();
    }

    public static Provider<Context> create(ZenithViewerModule module) {
        return new ZenithViewerModule_ProviderContextFactory(module);
    }
}
