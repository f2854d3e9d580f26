/*
 * Click handler for one menu item view: it moves the focus mark from the menu's selectedView to
 * this view, stores it, then notifies any selection listener.
 */
package com.tv.wellavex.widget;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {

    private VerticalMenuList menu;
    private View view;

    MenuItemClickListener(VerticalMenuList menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        VerticalMenuList.markUnfocused(menu.selectedView);
        VerticalMenuList.markFocused(view);
        menu.selectedView = view;
        if (menu.itemSelectedListener != null) {
            // The index passed is the position of this view's id key in viewsById, not the raw id.
            menu.itemSelectedListener.onItemSelected(view, menu.viewsById.indexOfKey(view.getId()));
        }
    }
}
