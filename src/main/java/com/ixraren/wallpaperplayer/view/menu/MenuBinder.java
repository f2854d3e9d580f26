/*
 * Binds a menu entry to a row view: the layout holds a title TextView, the holder caches it, and
 * each update copies the entry's title into it.
 */
package com.ixraren.wallpaperplayer.view.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixraren.base.menu.MenuItem;
import com.ixraren.base.view.SimpleBinder;
import com.ixraren.wallpaperplayer.R;

public class MenuBinder<E extends MenuItem> extends SimpleBinder<E, MenuBinder<E>.Holder> {

    protected MenuBinder(Context context) {
        super(context, R.layout.test_menu_item);
    }

    @Override
    protected MenuBinder<E>.Holder getHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected void updateView(MenuBinder<E>.Holder holder, E item) {
        holder.mTitleTxt.setText(item.title);
    }

    /**
     * Caches the title view, found once per row, so updateView can set the text without another
     * lookup.
     */
    class Holder {

        TextView mTitleTxt;

        public Holder(View view) {
            mTitleTxt = (TextView) view.findViewById(R.id.item_title);
        }
    }

}
