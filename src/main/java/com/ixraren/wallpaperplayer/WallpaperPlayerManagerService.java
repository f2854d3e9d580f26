/*
 * Binder service behind IWallpaperPlayerManager, kept as one shared instance. getInstance obtains
 * it from WallpaperContext's manager lookup and can register it with ServiceManager as "wplayer".
 * The constructor sets up the thread pool and the manager singletons, and delayInit must follow it
 * to register the screen and shutdown receiver and to build the static player info. Binder calls
 * are passed on: play and remove to PlayTaskManager, input and layout to RemoteViewManager,
 * history queries to PlayHistoryManager, and config calls to TaskPlayer.
 */
package com.ixraren.wallpaperplayer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.ServiceManager;
import android.view.InputEvent;
import android.view.WindowManager;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.Factory;
import com.ixraren.base.info.SystemInfo;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.prop.PropertyManager;
import com.ixraren.base.util.thread.WorkThreadPool;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.ITaskPlayer;
import com.ixraren.player.IWallpaperPlayerManager;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperVersion;
import com.ixraren.player.core.PlayHistory;
import com.ixraren.player.core.PlayerInfo;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.player.media.RemoteMediaPlayerManager;
import com.ixraren.player.view.WallpaperUIFactory;
import com.ixraren.wallpaperplayer.database.PlayHistoryManager;
import com.ixraren.wallpaperplayer.media.MediaProgramPlayerPool;
import com.ixraren.wallpaperplayer.player.PlayTaskManager;
import com.ixraren.wallpaperplayer.player.TaskPlayer;
import com.ixraren.wallpaperplayer.view.MainViewController;
import com.ixraren.wallpaperplayer.view.RemoteViewManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WallpaperPlayerManagerService extends IWallpaperPlayerManager.Stub implements
        Dumpable {

    private static final String TAG = "WallpaperPlayerManagerService";

    private static WallpaperPlayerManagerService mInstance;

    
    /**
     * Passes no context, so this returns null until a call with a context has created the
     * instance.
     */
    public static WallpaperPlayerManagerService getInstance() {
        return getInstance(null, false);
    }

    /**
     * Locks on the constant TAG string, which is shared by every caller. The context and addToSM
     * are used only on the first successful creation, and later calls ignore them. A failed
     * ServiceManager registration is logged, and the instance is still returned.
     */
    public static WallpaperPlayerManagerService getInstance(Context context, boolean addToSM) {
        synchronized (TAG) {
            if (mInstance == null) {
                if (context == null) {
                    return null;
                } else {
                    mInstance = WallpaperContext.getInstance(context).getManager(
                            "service", WallpaperPlayerManagerService.class);
                    if (addToSM) {
                        try {
                            ServiceManager.addService("wplayer",
                                    mInstance);
                        } catch (Exception e) {
                            Log.w(TAG, "getInstance", e);
                        }
                    }
                }
            }
            return mInstance;
        }
    }

    private Context mContext;

    private PlayHistoryManager mHistoryManager;

    private PlayTaskManager mTaskManager;

    private RemoteViewManager mRemoteManager;

    private WallpaperPlayerReceive mReceive;

    @SuppressWarnings("unused")
    public WallpaperPlayerManagerService(Context context) {
        Log.d(TAG, "WallpaperPlayerManagerService creating ...");
        mContext = context;
        // must init singleton thread pool
        WorkThreadPool.getInstance("WallpaperPlayerThreadPool", 3, 6);
        // These managers are created after the thread pool, following the rule in the comment
        // above.
        mHistoryManager = PlayHistoryManager.getInstance(mContext);
        mRemoteManager = RemoteViewManager.getInstance(mContext);
        MediaProgramPlayerPool.getInstance(mContext);
        mTaskManager = PlayTaskManager.getInstance(mContext);
        MainViewController.getInstance(mContext);
        // The remote media player manager is created only in demo mode.
        if (WallpaperContext.isDemo(context)) {
            RemoteMediaPlayerManager.getInstance(context);
        }
    }

    /**
     * Until this runs there is no receiver and mPlayerInfo is null, so getStaticInfo cannot answer
     * before it.
     */
    public void delayInit() {
        registerReceiver();
        mPlayerInfo = new PlayerInfoImpl(mContext);
    }

    /*
     * receive shutdown, screen off and screen on
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mReceive = new WallpaperPlayerReceive();
        mContext.registerReceiver(mReceive, filter);
    }

    /**
     * Does nothing if registerReceiver was never called.
     */
    private void unregisterReceiver() {
        if (mReceive != null) {
            mContext.unregisterReceiver(mReceive);
        }
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(WallpaperVersion.string());
        writer.flush();
        Console.getInstance().execute(fd, args);
    }

    @Override
    public ITaskPlayer play(IPlayTask task) {
        // The version is dumped to the log on every play request.
        WallpaperVersion.dump();
        Log.d(TAG, "play");
        // The returned player is whatever the task manager created or found for this task.
        return mTaskManager.addTask(task);
    }

    @Override
    public boolean remove(IPlayTask task) {
        Log.d(TAG, "remove");
        return mTaskManager.removeTask(task);
    }

    @Override
    public boolean dispatchInputEvent(InputEvent e) {
        return mRemoteManager.dispatchInputEvent(e);
    }

    @Override
    public boolean layout(final int state, final Rect r) {
        Log.d(TAG, "layout(state: " + state + ", rect: " + r + ")");
        return mRemoteManager.layout(state, r);
    }

    @Override
    public PlayHistory[] getHistories(final String header, final long time, final int start,
            final int count) {
        Log.d(TAG, "getHistories(url: " + header + ", " + "time: " + time + ", " + "start: " + start
                + ", " + "count: " + count + ")");
        return mHistoryManager.getRecords(header, time, start, count);
    }

    @Override
    public int removeHistories(final String url, final long time) {
        Log.d(TAG, "removeHistories(url: " + url + ", time: " + time + ")");
        return mHistoryManager.deleteRecords(url, time);
    }

    @Override
    public boolean setConfig(final String path, final PropValue value, final boolean sync) {
        Log.d(TAG, "setConfig" + "(key: " + path + ", value: " + value + ", dflt: " + sync + ")");
        // Passes 0 to TaskPlayer when sync is true and 1 when it is false; getConfig below uses
        // the same mapping.
        return TaskPlayer.setConfig(path, value, sync ? 0 : 1);
    }

    @Override
    public PropValue getConfig(final String path, final boolean sync) {
        Log.d(TAG, "getConfig" + "(key: " + path + ", dflt: " + sync + ")");
        return TaskPlayer.getConfig(path, sync ? 0 : 1);
    }

    /**
     * Resolves the path to a typed key through mPlayerInfo. It returns null when the path has no
     * key or the key has no value, and otherwise wraps the value in a PropValue.
     */
    @Override
    public PropValue getStaticInfo(final String path) {
        Log.d(TAG, "getStaticInfo" + "(key: " + path + ")");
        PropKey<?> key = mPlayerInfo.findKey(path);
        if (null != key) {
            Object v = getStaticInfo(key);
            if (null != v) {
                return new PropValue(v);
            }
        }
        return null;
    }

    private PlayerInfo mPlayerInfo;

    /**
     * Typed lookup used by the path-based overload; it relies on mPlayerInfo, which delayInit
     * creates.
     */
    public <E> E getStaticInfo(PropKey<E> key) {
        return mPlayerInfo.getProp(key);
    }

    public PlayerInfo getStaticInfo() {
        return mPlayerInfo;
    }

    @Override
    public void dump(Dumpper dp) {
        dp.dump("mContext", mContext);
        dp.dump("mReceive", mReceive);
        dp.dump("mPlayerInfo", mPlayerInfo);
    }

    /**
     * Fills every property once, at construction. It records the display names of the UI and media
     * player factories, the default display size taken with getSize, and the panel size, which is
     * set only when the "sys" property set exists.
     */
    private static class PlayerInfoImpl extends PlayerInfo {
        PlayerInfoImpl(Context context) {
            setProp(PROP_UI_FACTORIES, Factory.getDisplayNames(WallpaperUIFactory.class).toArray(
                    new String[0]));
            setProp(PROP_MEDIA_PLAYER_FACTORIES, Factory.getDisplayNames(MediaPlayerFactory.class)
                    .toArray(new String[0]));
            Point point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getSize(point);
            setProp(PROP_SURFACE_SIZE, point);
            SystemInfo info = (SystemInfo) PropertyManager.getInstance(context).getPropertySet(
                    "sys");
            if (null != info) {
                setProp(PROP_PANEL_SIZE,info.getProp(SystemInfo.PROP_DISPLAY_PANEL_SIZE));
            }
        }
    }
}
