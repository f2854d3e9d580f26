/*
 * Holds the four binders a menu tree needs, one per factory key, created once when the context is
 * built and then shared by every adapter that receives this context.
 */
package com.ixraren.wallpaperplayer.view.menu;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.MenuItem;
import com.ixraren.base.view.Binder;

public class MenuUIContext {

    MenuUIFactory mFactory;

    Binder<MenuGroup> mRootBinder;
    Binder<MenuGroup> mSuperGroupBinder;
    Binder<MenuGroup> mGroupBinder;
    Binder<MenuItem> mItemBinder;

    public MenuUIContext(MenuUIFactory factory) {
        mFactory = factory;

        mRootBinder = mFactory.create(MenuUIFactory.KEY_ROOT);
        mSuperGroupBinder = mFactory.create(MenuUIFactory.KEY_SUPER_GROUP);
        mGroupBinder = mFactory.create(MenuUIFactory.KEY_GROUP);
        mItemBinder = mFactory.create(MenuUIFactory.KEY_ITEM);
    }

}
