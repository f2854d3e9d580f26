/*
 * Provides a wallpaper menu with one fixed test group of three items. make builds pending intents
 * for a single action string. doCommand shows a toast with the chosen item's title and records
 * that position as the group's selected index.
 */
package com.ixraren.wallpaperplayer.test;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.MenuItem;
import com.ixraren.player.WallpaperMenu;

public class ExtendMenu extends WallpaperMenu {
    private static final String TAG = "ExtendMenu";
    private Context mContext;
    MenuGroup mMenuGroup = new MenuGroup("test", "测试菜单", 0);

    public ExtendMenu(Context context) {
        super(context);
        mContext = context;
        mMenuGroup.add(new MenuItem("item1", "测试1"));
        mMenuGroup.add(new MenuItem("item2", "测试2"));
        mMenuGroup.add(new MenuItem("item3", "测试3"));
    }

    public PendingIntent[] make() {
        return make(new String[] {
                "com.ixraren.wallpaperplayer.TEST_MENU_ACTION"
        });
    }

    @Override
    protected MenuGroup makeMenuGroup() {
        // The same group instance is returned every time, so the index set in doCommand carries
        // over to later reads.
        return mMenuGroup;
    }

    @Override
    protected boolean doCommand(int sequence) {
        Log.d(TAG, "doCommand index=" + sequence);
        // sequence is used directly as a position in items, so only 0 to 2 address the three items
        // added in the constructor.
        Toast.makeText(mContext, "测试菜单点击： "+mMenuGroup.items.get(sequence).title, Toast.LENGTH_SHORT).show();
        mMenuGroup.index = sequence;
        return true;
    }
}
