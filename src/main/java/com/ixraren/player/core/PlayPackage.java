/*
 * Bundles a playback configuration, stored as typed property keys, with a root PlayGroup and a
 * flat list of PlayProgram entries, and moves all of it across a Parcel. Property reads and writes
 * go to the inherited property set first. Keys that only the static PlayURL key catalog knows are
 * routed into a PlayURL stored under PROP_URL_CONFIG. writeToParcel stops near 512000 bytes,
 * writes placeholders for the programs it did not send and remembers where it stopped, so the next
 * call resumes from there. On the receiving side each part reads back with nulls in the unsent
 * slots; join merges the parts and isCompleted checks whether the last slot is filled.
 */
package com.ixraren.player.core;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 播放包英文Package缩写容器, 包括播放配置与节目单信息
 * <p/>
 * Parcelable结构剖析: {@link com.ixraren.base.prop.PropertySet}
 * <p/>
 * Parcelable大数组优化: 节目列表超过512000字节时分割存储
 * <p/>
 * 播放类型配置: {@link #PROP_MODE}
 * <p/>
 * 播放运行配置: {@link #PROP_VOLUME} {@link #PROP_START_TIME} {@link #PROP_START_INDEX},
 * {@link #PROP_LUMINANCE} {@link #PROP_CAN_RESUME} {@link #PROP_SKIP_HEAD_TAIL}
 * {@link #PROP_AUDIO_LANG} {@link #PROP_TEXT_LANG}
 * <p/>
 * 播放运行配置: {@link #PROP_DISTINCT}
 * <p/>
 * 播放交互配置: {@link #PROP_VISIT_METHOD} {@link #PROP_PLAY_STACK}
 */
public class PlayPackage extends PlayElement {

    private static final long serialVersionUID = -370004061720351487L;
    private static final String TAG = "PlayPackage";

    /**
     * 播放根节目单字段 {@link PlayGroup}
     */
    private PlayGroup mRootGroup;

    /**
     * 叶子节点列表, 注意存在null值时, 应使用{@link #join(PlayPackage)}合并
     */
    protected List<PlayProgram> mProgramList;

    // ==========================================================================
    // Prop 索引
    // ==========================================================================

    public static int getPropIndex(PropKey<?> key) {
        // Both lookups use PropertySet's per-class key table keyed by PlayPackage.class, not by
        // the runtime class of an instance.
        return PropertySet.getKeyIndex(PlayPackage.class, key);
    }

    public static PropKey<?> getPropAt(int index) {
        return PropertySet.getKeyAt(PlayPackage.class, index);
    }

    public PlayPackage() {
    }

    public PlayPackage(String url) {
        super(url);
    }

    public PlayPackage(String url, String id) {
        super(url, id);
    }

    /**
     * Shares the source's display and root group by reference, but builds a new list with a new
     * PlayProgram made from each source entry. A null source list leaves mProgramList null, and
     * the ArrayList allocated above goes unused.
     */
    public PlayPackage(PlayPackage playPackage) {
        super(playPackage);

        this.mDisplay = playPackage.mDisplay;
        this.mRootGroup = playPackage.mRootGroup;

        List<PlayProgram> programList = new ArrayList<PlayProgram>();
        if (playPackage.mProgramList != null) {
            for (PlayProgram list : playPackage.mProgramList) {
                programList.add(new PlayProgram(list));
            }
            this.mProgramList = programList;
        }

    }

    /**
     * Unlike the copy constructor, this shares the source's root group and the very same program
     * list object, so later changes to that list are seen through both packages. The display and
     * any pending split position are not taken over.
     */
    public void assgin(PlayPackage playPackage) {
        super.apply(playPackage);

        this.mRootGroup = playPackage.mRootGroup;
        this.mProgramList = playPackage.mProgramList;
    }

    /**
     * Keeps the given list object as it is, without copying it; entries may be null.
     */
    public PlayPackage(List<PlayProgram> programList) {
        mProgramList = programList;
    }

    /**
     * A package counts as complete when its list is null or empty, or when its last entry is
     * non-null. Split parcel writes fill slots from the front, so after parts are merged with
     * join, the last slot is the last one filled. A list whose final program was itself written as
     * null also reports incomplete.
     */
    public boolean isCompleted() {
        int size = getProgramCount();
        if (size != 0) {
            return mProgramList.get(size - 1) != null;
        }
        return true;
    }

    /**
     * Fills each null slot of this list from the same index of pkg and leaves non-null entries
     * untouched; when the two counts differ, nothing changes. Example: [A, B, null, null] joined
     * with [null, null, C, D] gives [A, B, C, D]. This list must accept set calls.
     */
    public void join(PlayPackage pkg) {
        if (getProgramCount() == pkg.getProgramCount()) {
            for (int i = 0; i < getProgramCount(); i++) {
                if (mProgramList.get(i) == null) {
                    mProgramList.set(i, pkg.getProgram(i));
                }
            }
        }
    }

    public static final PropKey<PlayPackage.Mode> PROP_MODE = new PropKey<PlayPackage.Mode>("模式");

    // 对于Program公共属性
    public static final PropMutableKey<Integer> PROP_START_INDEX = new PropMutableKey<Integer>("初始选集");
    public static final PropMutableKey<Integer> PROP_START_TIME = new PropMutableKey<Integer>("初始时刻");

    public static final PropMutableKey<String> PROP_PLAY_STACK = new PropMutableKey<String>("播放栈");
    public static final PropConfigurableKey<String> PROP_UI_FACTORY = new PropConfigurableKey<String>("交互主题");

    // 属性配置
    public static final PropConfigurableKey<Boolean> PROP_CAN_RESUME = new PropConfigurableKey<Boolean>("可恢复");
    public static final PropConfigurableKey<Boolean> PROP_SKIP_HEAD_TAIL = new PropConfigurableKey<Boolean>("跳过头尾");
    public static final PropConfigurableKey<PlayPackage.VisitMethod> PROP_VISIT_METHOD = new PropConfigurableKey<PlayPackage.VisitMethod>("顺序");
    /**
     * Holds this package's own PlayURL; getProp and setProp route into it the keys that only
     * sURLConfig knows.
     */
    public static final PropMutableKey<PlayURL> PROP_URL_CONFIG = new PropMutableKey<PlayURL>("播放串配置");

    // 控制参数项
    public static final PropConfigurableKey<float[]> PROP_VOLUME = new PropConfigurableKey<float[]>("音量");
    public static final PropConfigurableKey<Float> PROP_LUMINANCE = new PropConfigurableKey<Float>("亮度");

    public static final PropConfigurableKey<String> PROP_AUDIO_LANG = new PropConfigurableKey<String>("音轨语言");
    public static final PropConfigurableKey<String> PROP_TEXT_LANG = new PropConfigurableKey<String>("字幕语言");
    public static final PropConfigurableKey<PlayPackage.ZoomMode> PROP_ZOOM_MODE = new PropConfigurableKey<PlayPackage.ZoomMode>("缩放");

    /**
     * 内嵌菜单编号集
     */
    @Deprecated
    public static final PropMutableKey<PlayPackage.Menu[]> PROP_MENUS = new PropMutableKey<PlayPackage.Menu[]>("菜单集(X)");

    /**
     * 菜单配置
     */
    public static final PropMutableKey<PropConfigurableKey<?>[]> PROP_MENU_KEYS = new PropMutableKey<PropConfigurableKey<?>[]>("菜单集");
    public static final PropMutableKey<PlayPackage.VisitMethod[]> PROP_MENU_VISIT_METHODS = new PropMutableKey<PlayPackage.VisitMethod[]>("顺序菜单集");
    public static final PropMutableKey<PlayPackage.ZoomMode[]> PROP_MENU_ZOOM_MODES = new PropMutableKey<PlayPackage.ZoomMode[]>("缩放菜单集");

    /**
     * 外部菜单配置
     */
    public static final PropMutableKey<PendingIntent[]> PROP_EXTEND_MENUS = new PropMutableKey<PendingIntent[]>("外部菜单集");

    // ##########################################################################
    // 内部参数
    // ##########################################################################

    /**
     * 插播任务
     */
    public static final PropMutableKey<IBinder> PROP_SPOTS_TASK = new PropMutableKey<IBinder>("插播任务");
    /**
     * 插播逻辑
     */
    public static final PropMutableKey<PlayAdSpots> PROP_AD_SPOTS = new PropMutableKey<PlayAdSpots>("插播逻辑");

    // ##########################################################################

    /**
     * 是否允许持久化
     */
    public static final PropConfigurableKey<Boolean> PROP_PERSISTED = new PropConfigurableKey<Boolean>("持久化");

    /**
     * 单集配置
     */
    public static final PropConfigurableKey<Boolean> PROP_DISTINCT = new PropConfigurableKey<Boolean>("单集配置");
    public static final PropConfigurableKey<String> PROP_ENGINE = new PropConfigurableKey<String>("引擎");

    /**
     * 播放串配置的键集合, 其属性通过 {@link #PROP_URL_CONFIG} 读写
     */
    private static PlayURL sURLConfig = new PlayURL();

    // ==========================================================================
    // Prop 操作
    // ==========================================================================

    @Override
    public <E> E getProp(PropKey<E> key) {
        // Keys known to the inherited set are read directly. A key known only to the PlayURL
        // catalog is read from this package's own PROP_URL_CONFIG value when hasPropSelf reports
        // one; a null result there falls back to super.getProp.
        E value;
        if (super.hasKey(key)) {
            value = super.getProp(key);
        }
        // UrlConfig, 根据是否配置过决定
        else if (sURLConfig.hasKey(key) && hasPropSelf(PROP_URL_CONFIG)) {
            value = super.getProp(PROP_URL_CONFIG).getProp(key);
            if (value != null) {
                return value;
            }
            value = super.getProp(key);
        } else {
            value = super.getProp(key);
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected <E> void setProp(PropKey<E> key, E value) {
        // Keys known to neither the inherited set nor sURLConfig are dropped without error.
        if (super.hasKey(key)) {
            super.setProp(key, value);
        }
        // 转至播放串配置
        else if (sURLConfig.hasKey(key)) {
            PlayURL urlConfig = super.getProp(PROP_URL_CONFIG);
            // When hasPropSelf reports no own PROP_URL_CONFIG, a new PlayURL is created and stored
            // first. This way the write never lands in a PlayURL that super.getProp returned
            // without it being set on this package.
            if (!hasPropSelf(PROP_URL_CONFIG)) {
                urlConfig = new PlayURL();
                super.setProp(PROP_URL_CONFIG, urlConfig);
            }
            urlConfig.setProp((PropConfigurableKey) key, value);
        }
    }

    @Override
    public boolean hasKey(PropKey<?> key) {
        // A key counts as present if either the inherited set or the PlayURL catalog knows it. The
        // find methods below prefer the inherited set when both know a name.
        return super.hasKey(key) || (sURLConfig.hasKey(key));
    }

    @Override
    public boolean hasKey(String name) {
        return super.hasKey(name) || (sURLConfig.hasKey(name));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> PropKey<E> findKey(String name) {
        return (PropKey<E>) (super.hasKey(name) ? super.findKey(name) : sURLConfig.findKey(name));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> PropMutableKey<E> findMutableKey(String name) {
        return (PropMutableKey<E>) (super.hasKey(name) ? super.findMutableKey(name) : sURLConfig.findMutableKey(name));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> PropConfigurableKey<E> findConfigurableKey(String name) {
        return (PropConfigurableKey<E>) (super.hasKey(name) ? super.findConfigurableKey(name) : sURLConfig.findConfigurableKey(name));
    }

    @Override
    public Collection<PropKey<?>> allMutableKeys() {
        // The key listings merge the inherited keys with the PlayURL catalog's keys, matching the
        // wider hasKey.
        return com.ixraren.base.util.data.Collections.join(super.allMutableKeys(), sURLConfig.allMutableKeys());
    }

    @Override
    public Collection<PropKey<?>> allConfigurableKeys() {
        return com.ixraren.base.util.data.Collections.join(super.allConfigurableKeys(), sURLConfig.allConfigurableKeys());
    }

    // ==========================================================================
    // Parcel
    // ==========================================================================

    public static final Parcelable.Creator<PlayPackage> CREATOR = PropertySet.PropertySetCreattor.get(PlayPackage.class);

    /**
     * parcel分割写入的恢复位置, 小于0表示未分割
     */
    private int mLastWritePosition = -1;

    public PlayPackage(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited property data is written on every call, including resumed split writes, so
        // each part carries the full property set.
        super.writeToParcel(dest, flags);

        // 1. root
        if (mLastWritePosition >= 0) {
            // A resumed write marks the root as -2. readFromParcel treats any negative flag as no
            // root, so only the first part carries the group.
            dest.writeInt(-2);
        }
        // 空
        else if (mRootGroup == null) {
            dest.writeInt(-1);
        }
        // 对象
        else {
            dest.writeInt(0);
            mRootGroup.writeToParcel(dest, flags);
        }

        // 2. 节目列表
        if (mProgramList != null) {
            // 分割上限, 预留每项一个int的占位空间
            int limitSplit = 512000 - (mProgramList.size() << 2);
            // limitSplit is compared with the absolute parcel position, which already includes the
            // properties and the root. With 1000 programs it is 512000 - 4000 = 508000. Holding
            // back 4 bytes per program leaves room for the int placeholders written after a split.
            int offset = 0;

            int size = mProgramList.size();
            // The full count is always written, so every part decodes to a list of the same size
            // and join can match the parts by index.
            dest.writeInt(size);

            // 从上次分割位置继续, 之前已写出的项以-3占位
            if (mLastWritePosition >= 0) {
                // Programs sent by earlier parts become -3 placeholders, which read back as null.
                // The resume marker is cleared, so a later call starts from index 0 unless this
                // call splits again.
                for (int i = 0; i < mLastWritePosition; i++) {
                    dest.writeInt(-3);
                }
                offset = mLastWritePosition;
                mLastWritePosition = -1;
            }

            int position, newPosition;
            newPosition = dest.dataPosition();

            // Each entry is a flag int, either 0 followed by the program's data or -1 for null.
            // The position is checked after each entry is written.
            while (offset < size) {
                PlayProgram data = mProgramList.get(offset);
                position = newPosition;
                if (data == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(0);
                    data.writeToParcel(dest, flags);
                }

                newPosition = dest.dataPosition();
                // 超出上限时在此分割, 下次写入从此项继续
                if (newPosition > limitSplit) {
                    Log.d(TAG, "writeToParcel split at index " + offset + " position " + newPosition);

                    // 向前恢复
                    dest.setDataPosition(position);
                    mLastWritePosition = offset;
                    break;
                }
                offset++;
            }

            // 填空占位标识
            while (offset < size) {
                // -2 marks programs left for a later part; like -1 and -3, it reads back as null.
                dest.writeInt(-2);
                offset++;
            }

        } else {
            // A null program list is sent as size -1. readFromParcel skips it and leaves its own
            // list unset.
            dest.writeInt(-1);
        }
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // 1. root
        int flag = in.readInt();
        // 0 means a PlayGroup follows directly. A positive int is taken as the first int of a
        // record written by writeParcelable, so the position steps back 4 bytes and readParcelable
        // reads that record from its start. A negative flag leaves mRootGroup as it was.
        if (flag == 0) {
            mRootGroup = PlayGroup.CREATOR.createFromParcel(in);
        } else if (flag > 0) {
            in.setDataPosition(in.dataPosition() - 4);
            mRootGroup = in.readParcelable(PlayPackage.class.getClassLoader());
        }
        // 负值表示此处无对象

        // 2. 节目列表
        int size = in.readInt();
        // A negative size leaves mProgramList unchanged. Otherwise a new list of exactly size
        // entries is built, with null for each negative flag (-1, -2 or -3).
        if (size >= 0) {
            mProgramList = new ArrayList<PlayProgram>();
            PlayProgram data;
            for (int i = 0; i < size; i++) {
                data = null;
                flag = in.readInt();
                if (flag == 0) {
                    data = PlayProgram.CREATOR.createFromParcel(in);
                } else if (flag > 0) {
                    in.setDataPosition(in.dataPosition() - 4);
                    data = in.readParcelable(PlayPackage.class.getClassLoader());
                }
                mProgramList.add(data);
            }
        }
    }

    public void setProgramList(List<PlayProgram> programList) {
        mProgramList = programList;
    }

    public List<PlayProgram> getProgramList() {
        return mProgramList;
    }

    public int getProgramCount() {
        return mProgramList == null ? 0 : mProgramList.size();
    }

    /**
     * Requires a non-null program list; the index is checked only by List.get.
     */
    public PlayProgram getProgram(int index) {
        return mProgramList.get(index);
    }

    public PlayGroup getRootGroup() {
        return mRootGroup;
    }

    public void setRootGroup(PlayGroup rootGroup) {
        mRootGroup = rootGroup;
    }

    /**
     * The display surface lives only in memory. It is not written to the parcel, it is copied by
     * the copy constructor, and assgin does not take it over.
     */
    private SurfaceHolder mDisplay;

    public SurfaceHolder getDisplay() {
        return mDisplay;
    }

    public void setDisplay(SurfaceHolder display) {
        mDisplay = display;
    }

    @Override
    public void dump(Dumpper dumpper) {
        super.dump(dumpper);
        dumpper.dump("mRootGroup", mRootGroup);
        dumpper.dump("mProgramList", mProgramList);
        dumpper.dump("mDisplay", mDisplay);
    }

    /**
     * 内置菜单列表
     */
    @Deprecated
    public enum Menu {
      QUALITY, 
      AUDIO_TRACK, 
      TEXT_TRACK,
      VISIT_METHOD,
      ZOOM_MODE,
      SKIP_HEAD_TAIL,
      PLAY_ENGINE, 
      WALLPAPER_UI,
      ;
    }

    /**
     * 播放顺序配置
     */
    public enum VisitMethod {
      SEQUENCE, // 顺序
      RANDOM, // 随机
      SINGLE, // 单集
      CYCLE_SEQUENCE, // 顺序 + 循环
      CYCLE_RANDOM, // 随机 + 循环
      CYCLE_SINGLE, // 单集 + 循环
      FULL_RANDOM, // 完全随机
      SAMPLING, // 采集
    }

    /**
     * 播放类型配置, 决定PlayProgram单位语义与使用接口
     */
    public enum Mode {
      VOD, // 点播模式
      LIVE, // 直播模式
      SHIFT_LIVE, // 时移
      VIRTUAL_LIVE, // 虚拟直播
      SPOTS, // 插播
    }

    /**
     * 缩放模式配置
     */
    public enum ZoomMode {
      FULL, SCALE, ORIGINAL, TWICE, HALF, QUARTER, NARROW, WIDE, THEATRE
    }
}
