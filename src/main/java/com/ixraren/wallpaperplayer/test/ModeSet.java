/*
 * Holds the test-mode switches and turns each change into an action on the test bed. The
 * overriding setProp stores the value first, then acts on the key that changed: player defaults,
 * window flags, the current view's interaction type, video-setting menus, the engine, or the play
 * stacks. getPropValues lists the live stack names plus one extra entry, and picking that entry
 * creates a new stack.
 */
package com.ixraren.wallpaperplayer.test;

import android.view.WindowManager;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.core.PlayPackage;

import java.util.Arrays;

public class ModeSet extends PropertySet {
	
	public static final PropKey<Boolean> PROP_NEW_WINDOW =
		new PropKey<Boolean>("新窗口");
	
	public static final PropKey<Boolean> PROP_AUTO_TEST =
		new PropKey<Boolean>("自动测试");
	
	public static final PropKey<Boolean> PROP_GLOBAL_MENU =
		new PropKey<Boolean>("全局菜单");
	
	public static final PropKey<Boolean> PROP_TEST_MENU =
		new PropKey<Boolean>("测试菜单");
	
	public static final PropKey<String> PROP_TEST_ENGINE =
		new PropKey<String>("隐式引擎",
				new String[] { "@image", "@gstreamer", "@wplayer" },
				new String[] { "图片引擎", "Gst引擎", "虚拟引擎" });
	
	public static final PropKey<Integer> PROP_UI_CTRL_TYPE =
		new PropKey<Integer>("交互模式",
				new Integer[] {
					0, 
					1, 
					2,
					3,
				},
				new String[] { "无", "服务端", "客户端", "两端" });
	
    public static final PropKey<String> PROP_PLAY_STACK =
        new PropKey<String>("播放栈");
	
	public static final PropKey<Boolean> PROP_WALLPAPER =
		new PropKey<Boolean>("壁纸");
	
	private TestBed mTestBed;
	
	public ModeSet(TestBed testBed) {
		mTestBed = testBed;
		
		// Uses the superclass setter so the first stack name is stored without running the
		// play-stack branch of the override; it is the key TestBed gives its first view.
		super.setProp(PROP_PLAY_STACK, "主栈");
	}
	
	@Override
	public synchronized <E> void setProp(PropKey<E> key, E value) {
		super.setProp(key, value);
		
		if (key == PROP_GLOBAL_MENU) {
			WallpaperPlayer.setDefaultConfig(
					PlayPackage.PROP_MENU_KEYS, 
					(value == Boolean.TRUE) ? 
							new PlayPackage().allConfigurableKeys().toArray(new PropConfigurableKey[0]) : null);
			
		} else
		if (key == PROP_WALLPAPER) {
			// The mask limits the change to the show-wallpaper bit: true sets it, false clears it,
			// and other window flags stay as they were.
			mTestBed.mActivity.getWindow().setFlags(
					(Boolean)value ? 
							WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER :
								0, 
					WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
			
		} else
		if (key == PROP_UI_CTRL_TYPE) {
			mTestBed.getVideoView().setUICtrlType((Integer)value);
			
		} else
		if (key == PROP_TEST_MENU) {
			mTestBed.mMenuConfig.mVideoSetting.setProp(
					PlayPackage.PROP_EXTEND_MENUS, 
					(value == Boolean.TRUE) ?
							new ExtendMenu(mTestBed.mActivity).make() :
								null);
			
		} else
		if (key == PROP_TEST_ENGINE) {
			// Clears the stored value, so only the player's engine config keeps the choice.
			super.setProp(key, null);
			mTestBed.mWallpaperPlayer.setConfig(PlayPackage.PROP_ENGINE, (String)value);
			
		} else 
        if (key == PROP_PLAY_STACK) {
            // A name with no stack, such as the extra entry from getPropValues, creates a stack
            // and overwrites the stored value with the new name.
            if (mTestBed.mPlayStacks.get(value) == null) {
                super.setProp(key, (E) mTestBed.createPlayStack());
                mTestBed.mMenuAssist.getItem(new String[] { "mode", "PLAY_STACK" }).update(true);
                
                // 重设菜单位置
                int[] pppp = mTestBed.mMenuTree.getSelectItemPosition();
                // Refreshes the menu at the parent of the selected path, which is the path minus
                // its last index.
                mTestBed.mMenuTree.updateItem(Arrays.copyOf(pppp, pppp.length - 1));
                
            } else {
                mTestBed.switchPlayStack((String)value);
            }
        }
	}
	
	@SuppressWarnings("unchecked")
    @Override
	public <T> T[] getPropValues(PropKey<T> key) {
	    if (key == PROP_PLAY_STACK) {
            // The array has one slot more than the map, so the sorted names fill the front and the
            // last slot takes the extra entry; two stacks give three elements.
            String[] values = mTestBed.mPlayStacks.keySet().toArray(new String[mTestBed.mPlayStacks.size() + 1]);
            values[values.length - 1] = "[增加]";
            return (T[])values;
	    } else {
	        return super.getPropValues(key);
	    }
	}
	
}
