package com.dalsaria.zenith.library.inject.user;

import com.dalsaria.zenith.library.application.ZenithApplication;

import dagger.Module;

/** The signed-in user's module; it provides nothing of its own (the interactors come from ZenithInteractorModule). */
@Module
public class ZenithUserModule {
    private final ZenithApplication application;

    public ZenithUserModule(ZenithApplication application) {
        this.application = application;
    }
}
