/*
 * Adapts one menu group's flat list of entries for a tree view, rendering every entry with the
 * item binder from the shared menu context.
 */
package com.ixraren.wallpaperplayer.view.menu;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.MenuItem;
import com.ixraren.base.widget.BinderTreeAdapter;
import com.ixraren.base.widget.TreeAdapter;

public class MenuGroupAdapter extends BinderTreeAdapter<MenuItem> {

    MenuUIContext mContext;
    MenuGroup mMenuGroup;

    public MenuGroupAdapter(MenuUIContext context, MenuGroup menuGroup) {
        mContext = context;
        mMenuGroup = menuGroup;
        setBinder(mContext.mItemBinder);
    }


    @Override
    public int getCount() {
        return mMenuGroup.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MenuItem getItem(int position) {
        return mMenuGroup.items.get(position);
    }

    /**
     * Returning null marks every entry as a leaf with no child adapter.
     */
    @Override
    public TreeAdapter getItemAdapter(int position) {
        return null;
    }

}
