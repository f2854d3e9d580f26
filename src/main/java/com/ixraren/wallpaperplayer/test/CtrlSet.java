/*
 * Holds test controls whose setProp stores each value and then applies it to the TestBed. A
 * small-window rectangle moves or resizes the video view, pause toggles the player, seek and stop
 * call the player, and the control flags go to the video view's UI controller. Each PropKey pairs
 * its preset values by position with display labels. valueFromString parses rectangles from their
 * flattened string form and leaves every other key to the superclass.
 */
package com.ixraren.wallpaperplayer.test;

import android.graphics.Rect;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.view.ViewUtils;

public class CtrlSet extends PropertySet {

    private TestBed mTestBed;

    CtrlSet(TestBed testBed) {
        mTestBed = testBed;
    }

    /**
     * The values are the bit flags 4, 8 and 16 and their OR combinations, each matched by position
     * to a label. setProp passes the chosen int unchanged to showCtrls.
     */
    public static final PropKey<Integer> PROP_VIDEO_CTRLS = new PropKey<Integer>("交互组件", new Integer[]{
            4,
            8,
            16,
            (8 | 4),
            (16 | 4),
            (8 | 16),
            (8 | 16 | 4),
    }, new String[]{
            "信息",
            "选集",
            "菜单",
            "信息+选集",
            "信息+菜单",
            "选集+菜单",
            "信息+选集+菜单",
    });

    public static final PropKey<Boolean> PROP_PAUSE = new PropKey<Boolean>("暂停");

    /**
     * The null entry and the empty new Rect() entry are handled specially in setProp. Negative
     * coordinates are resolved there against the layout size.
     */
    public static final PropKey<Rect> PROP_SMALL_WINDOW = new PropKey<Rect>("小窗口", new Rect[]{
            null,
            new Rect(200, 200, 920, 605),
            new Rect(-920, 200, -200, 605),
            new Rect(200, -605, 920, -200),
            new Rect(-920, -605, -200, -200),
            new Rect(-200, -200, 1080, 520),
            new Rect(),
    }, new String[]{
            "全屏",
            "左上角",
            "右上角",
            "左下角",
            "右下角",
            "超屏",
            "自定义",
    });

    /**
     * Each value is passed as the second argument of seekTo: 10 000, 100 000 or 10 000 000.
     */
    public static final PropKey<Integer> PROP_SEEK = new PropKey<Integer>("拖动", new Integer[]{
            10 * 1000,
            100 * 1000,
            10000 * 1000,
    });

    public static final PropKey<String> PROP_STOP = new PropKey<String>("停止", new String[]{
            "停止",
    });

    @Override
    public synchronized <E> void setProp(PropKey<E> key, E value) {
        super.setProp(key, value);

        if (key == PROP_SMALL_WINDOW) {
            Rect rect = (Rect)value;
            if (rect == null) {
                // Only the null preset reaches this branch, and it is passed through unchanged.
                ViewUtils.setPosition(mTestBed.getVideoView(), rect);
            } else if (rect.isEmpty()) {
                // Any rect with zero or negative width or height takes this branch, including the
                // all-zero custom preset, and opens the editor instead of moving the view.
                mTestBed.editSmallWindow();
            } else {
                // coordinates below -200 are measured from the right or bottom edge
                rect = new Rect(rect);
                if (rect.left < -200) {
                    // On a 1920-wide layout, left -920 and right -200 become 1000 and 1720. The
                    // offsets apply to a copy, and left equal to -200 is not shifted.
                    rect.offset(mTestBed.mTestLayout.getWidth(), 0);
                }
                // For the bottom presets, top -605 and bottom -200 become height-605 and
                // height-200.
                if (rect.top < -200) {
                    rect.offset(0, mTestBed.mTestLayout.getHeight());
                }
                ViewUtils.setPosition(mTestBed.getVideoView(), rect);
            }
        } else if (key == PROP_PAUSE) {
            // Unboxing a null Boolean here would throw NullPointerException.
            if ((Boolean)value) {
                mTestBed.mWallpaperPlayer.pause();
            } else {
                mTestBed.mWallpaperPlayer.resume();
            }
        } else if (key == PROP_SEEK) {
            mTestBed.mWallpaperPlayer.seekTo(-1, (Integer)value);
        } else if (key == PROP_STOP) {
            mTestBed.mWallpaperPlayer.remove();
        } else if (key == PROP_VIDEO_CTRLS) {
            mTestBed.getVideoView().getUIController().showCtrls((Integer)value);
        }
    }

    @Override
    public <E> E valueFromString(PropKey<E> key, String s) {
        if (key == PROP_SMALL_WINDOW) {
            // Rect.unflattenFromString returns null for a string it cannot parse. setProp then
            // takes the null branch.
            return (E)Rect.unflattenFromString(s);
        }

        return super.valueFromString(key, s);
    }
}
