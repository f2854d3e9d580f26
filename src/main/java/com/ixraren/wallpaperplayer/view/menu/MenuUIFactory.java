/*
 * Supplies binders for the menu adapters; the four keys name the roles root, super group, group
 * and item, and the Android context given here is passed to each binder.
 */
package com.ixraren.wallpaperplayer.view.menu;

import android.content.Context;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.MenuItem;
import com.ixraren.base.view.Binder;
import com.ixraren.base.view.BinderFactory;
import com.ixraren.base.view.BinderKey;

public class MenuUIFactory extends BinderFactory {

    public static final BinderKey<MenuGroup> KEY_ROOT = new BinderKey<>("ROOT");
    public static final BinderKey<MenuGroup> KEY_SUPER_GROUP = new BinderKey<>("SUPER_GROUP");
    public static final BinderKey<MenuGroup> KEY_GROUP = new BinderKey<>("GROUP");
    public static final BinderKey<MenuItem> KEY_ITEM = new BinderKey<>("ITEM");

    private Context mContext;

    public MenuUIFactory(Context context) {
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> Binder<E> create(BinderKey<E> key) {
        return (Binder<E>) new MenuBinder(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public String getDisplayName() {
        return "菜单交互";
    }

}
