package com.dalsaria.zenith.library.inject.viewer;

import android.content.Context;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.Module;
import dagger.Provides;

/** The screen being injected: the viewer its presenters report to, and its context. */
@Module
public class ZenithViewerModule {
    private final Viewer viewer;

    public ZenithViewerModule(Viewer viewer) {
        this.viewer = viewer;
    }

    @Provides
    Viewer providerViewer() {
        return viewer;
    }

    @Provides
    Context providerContext() {
        return viewer.context();
    }
}
