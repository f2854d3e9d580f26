/*
 * Builds the "info" debug menu group for the test bed, which exposes three property views: static
 * player info, the current playback status and the player's runtime info. None of the views stores
 * values. Each getProp pulls its value from WallpaperPlayer or from the TestBed's player at the
 * moment it is read. PlayInfo2 and PlayStatus2 ignore writes. The constructor wires the three
 * views into PropertySetMenuGroup entries next to a PropertyContextMenuGroup.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.PropertyContextMenuGroup;
import com.ixraren.base.menu.PropertySetMenuGroup;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayStatus;
import com.ixraren.player.core.PlayStatus.PackageState;
import com.ixraren.player.core.PlayStatus.ProgramState;
import com.ixraren.player.core.PlayStatus.ProgramStatus;
import com.ixraren.player.core.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupInfo extends MenuGroup
{
    /**
     * Reads every key straight from WallpaperPlayer's static info, so the menu shows current
     * values without copying them into this set.
     */
    private PropertySet mStaticInfo = new PlayerInfo() {
        @SuppressWarnings("unchecked")
        @Override
        public <E> E getProp(PropKey<E> key)
        {
            return WallpaperPlayer.getStaticInfo(key);
        }
    };

    /**
     * Only keys in PlayInfo2's trimmed list are offered, and each read goes to the test bed's
     * current player. mTestBed is still null while this initializer runs. That does no harm,
     * because mTestBed is only dereferenced later, when getProp is called.
     */
    private PropertySet mPlayerInfo = new PlayInfo2() {
        @SuppressWarnings("unchecked")
        @Override
        public <E> E getProp(PropKey<E> key)
        {
            return mTestBed.getPlayer().getInfo(key);
        }
    };

    private PlayStatus2 mPlayStatus = new PlayStatus2() {
        @Override
        public <E> E getProp(PropKey<E> key)
        {
            // Takes a fresh snapshot before every key read, so each value reflects the player's
            // status at that moment. The superclass then decodes the key against this snapshot.
            mStatus = mTestBed.getPlayer().getStatus();
            return super.getProp(key);
        }
    };

    TestBed mTestBed;

    MenuGroupInfo(TestBed testBed)
    {
        super("info", "信息");
        mTestBed = testBed;
        // Attaches the three views declared above, each under its own id and label; the context
        // group is given a null object.
        add(new PropertyContextMenuGroup("prop", "系统信息", (Object) null))
                .add(new PropertySetMenuGroup("player", "播放器信息", mStaticInfo))
                .add(new PropertySetMenuGroup("global", "剧集状态", mPlayStatus))
                .add(new PropertySetMenuGroup("pacakge", "节目信息", mPlayerInfo));
    }

    /**
     * Variant of PlayInfo that leaves the config, package and program keys out of its key list and
     * discards writes.
     */
    static class PlayInfo2 extends PlayInfo
    {
        /**
         * Filled once when the class loads and returned as is by allKeys, so every instance shares
         * this one list.
         */
        private static List<PropKey<?>> sKeys = new ArrayList<PropKey<?>>();

        static
        {
            // Starts from a fresh PlayInfo's full key list, then drops three keys. Removing a key
            // that is not in the list leaves the list unchanged.
            sKeys.addAll(new PlayInfo().allKeys());
            sKeys.remove(PROP_CONFIG);
            sKeys.remove(PROP_PACKAGE);
            sKeys.remove(PROP_PROGRAM);
        }

        @Override
        public List<PropKey<?>> allKeys()
        {
            return sKeys;
        }

        @Override
        public synchronized <E> void setProp(PropKey<E> key, E value)
        {
        }
    }

    /**
     * Splits a PlayStatus snapshot held in mStatus into separate keys. A subclass must assign
     * mStatus before reading, as the anonymous instance above does.
     */
    static class PlayStatus2 extends PropertySet
    {
        public static final PropKey<PackageState> PROP_PACAKGE_STATE = new PropKey<PackageState>("剧集状态");
        public static final PropKey<Integer> PROP_PROGRAM_INDEX = new PropKey<Integer>("节目索引");
        public static final PropKey<ProgramState> PROP_PROGRAM_STATE = new PropKey<ProgramState>("节目状态");
        public static final PropKey<Integer> PROP_PROGRAM_POSITION = new PropKey<Integer>("节目位置");
        public static final PropKey<Integer> PROP_PROGRAM_BUFFER_POS = new PropKey<Integer>("节目缓存");
        public static final PropKey<Boolean> PROP_PROGRAM_READY = new PropKey<Boolean>("节目准备好");
        public static final PropKey<Boolean> PROP_PROGRAM_BUFFERING = new PropKey<Boolean>("节目缓冲中");
        public static final PropKey<Boolean> PROP_PROGRAM_SEEKING = new PropKey<Boolean>("节目拖动中");
        public static final PropKey<Boolean> PROP_PROGRAM_SWITCHING = new PropKey<Boolean>("节目切换中");

        /**
         * Null until a subclass sets it; while it is null, every key reads as null.
         */
        protected PlayStatus mStatus;

        @Override
        protected synchronized <E> void setProp(PropKey<E> key, E value)
        {

        }

        /**
         * Keys are matched by identity, so only the constants above resolve. Any other key yields
         * null, and so does any program key while getProgramStatus returns null. For example,
         * PROP_PROGRAM_READY with a null program status falls through and returns null, not false.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <E> E getProp(PropKey<E> key)
        {
            Object v = null;
            if (mStatus == null)
            {
                return null;
            }
            if (key == PROP_PACAKGE_STATE)
            {
                v = mStatus.getPackageState();
            }
            else
            {
                ProgramStatus s = mStatus.getProgramStatus();
                if (s != null)
                {
                    if (key == PROP_PROGRAM_INDEX)
                    {
                        v = s.getIndex();
                    }
                    else if (key == PROP_PROGRAM_STATE)
                    {
                        v = s.getState();
                    }
                    else if (key == PROP_PROGRAM_POSITION)
                    {
                        v = s.getPosition();
                    }
                    else if (key == PROP_PROGRAM_BUFFER_POS)
                    {
                        v = s.getBufferPercent();
                    }
                    else if (key == PROP_PROGRAM_READY)
                    {
                        v = s.isReady();
                    }
                    else if (key == PROP_PROGRAM_BUFFERING)
                    {
                        v = s.isBuffering();
                    }
                    else if (key == PROP_PROGRAM_SEEKING)
                    {
                        v = s.isSeeking();
                    }
                    else if (key == PROP_PROGRAM_SWITCHING)
                    {
                        v = s.isSwitching();
                    }
                }
            }
            // The cast is unchecked. Each constant's type parameter must match the type its getter
            // produces, otherwise the caller gets a ClassCastException when it uses the value.
            return (E)v;
        }
    }

}
