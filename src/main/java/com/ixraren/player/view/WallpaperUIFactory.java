/*
 * Gives WallpaperUIFactory a typed front over BinderFactory's class-keyed registry: register, get,
 * getNames and getFactories all pass WallpaperUIFactory.class, and initialize registers the
 * "empty" factory that PlayUIController switches to when disabled.
 */
package com.ixraren.player.view;

import android.content.Context;

import com.ixraren.base.view.Binder;
import com.ixraren.base.view.BinderFactory;
import com.ixraren.base.view.BinderKey;

import java.util.Collection;

public abstract class WallpaperUIFactory extends  BinderFactory {

    public static void register(String name, WallpaperUIFactory fac) {
        register(WallpaperUIFactory.class, name, fac);
    }

    public static WallpaperUIFactory get(String name) {
        return get(WallpaperUIFactory.class, name);
    }

    public static Collection<String> getNames() {
        return getNames(WallpaperUIFactory.class);
    }

    public static Collection<WallpaperUIFactory> getFactories() {
        return getFactories(WallpaperUIFactory.class);
    }

    public static void initialize(Context context) {
        WallpaperUIFactory.register("empty", new EmptyUIFactory(context));
    }

    /**
     * Key PlayUIController passes to create to obtain the main binder.
     */
    public static final BinderKey<PlayInfoForUI> KEY_MAIN = new BinderKey<>("MAIN");

    @Override
    public abstract <E> Binder<E> create(BinderKey<E> name);
}
