/*
 * Adapts a group whose entries are themselves groups, making a child adapter per entry so the menu
 * nests; child adapters reuse this adapter's context and therefore its binders.
 */
package com.ixraren.wallpaperplayer.view.menu;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.widget.BinderTreeAdapter;
import com.ixraren.base.widget.TreeAdapter;

public class MenuSuperGroupAdapter extends BinderTreeAdapter<MenuGroup> {

    MenuUIContext mContext;
    MenuGroup mMenuGroup;

    public MenuSuperGroupAdapter(MenuUIContext context, MenuGroup menuGroup) {
        mContext = context;
        mMenuGroup = menuGroup;
        setBinder(mContext.mGroupBinder);
    }

    public MenuSuperGroupAdapter(MenuUIFactory factory, MenuGroup group) {
        this(new MenuUIContext(factory), group);
    }

    public MenuUIContext getContext() {
        return mContext;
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
    public MenuGroup getItem(int position) {
        // Each entry is cast to a group, so a plain item in this list throws ClassCastException.
        return (MenuGroup) mMenuGroup.items.get(position);
    }

    @Override
    public TreeAdapter getItemAdapter(int position) {
        // Calls update(false) first, then picks a super-group or plain-group adapter; a new
        // adapter is built on every call.
        MenuGroup group = getItem(position);
        group.update(false);
        return group.isSuperGroup() ?
                new MenuSuperGroupAdapter(mContext, group) :
                new MenuGroupAdapter(mContext, group);
    }

}
