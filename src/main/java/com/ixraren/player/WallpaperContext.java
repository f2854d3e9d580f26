/*
 * Process-wide context singleton that works out which role the current process plays, sets up
 * per-role log files, loads optional property files from the cache directory and creates manager
 * objects by reflection on demand. The role comes from the process name, the uid, or whether a
 * service class can be loaded. It is resolved once and cached, and initLog and initPlugins both
 * branch on it. getManager stores a placeholder while a manager is being built, so a request for a
 * class still under construction throws instead of recursing. When the outermost getManager call
 * finishes, the role's plugins are loaded and delayInit is called on every manager created so far.
 */
package com.ixraren.player;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.DebugLog;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.debug.Logcat;
import com.ixraren.base.debug.Logcat.Format;
import com.ixraren.base.factory.FactoryManager;
import com.ixraren.base.plugin.PluginManager;
import com.ixraren.base.prop.PropertyManager;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;
import android.system.Os;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperContext extends ContextWrapper implements Dumpable {
    private static final String TAG = "WallpaperContext";
    /**
     * Set only by getInstance(Context), so getInstance(), startSaveLog and stopSaveLog see null
     * until that has run.
     */
    private static WallpaperContext sInstance;
    /**
     * Each entry serves both as the extension of a cache file named wplayer.<format> and as the
     * format argument passed to PropertyManager.load.
     */
    private static final String[] sPropFormats = {"ini", "xml", "json"};
    private Context mContext;
    /**
     * Null until getMode first resolves it; the constructor fills it before initLog, which
     * switches on it.
     */
    private Mode mMode = null;
    /**
     * Set only as a side effect of getMode, so it is meaningful only after the mode has been
     * resolved.
     */
    private boolean mIsDemo;
    /**
     * Maps each manager class to its instance, or to this context while that manager is being
     * constructed. It is also the lock for mPending and mManagers.
     */
    private Map<Class<?>, Object> mManagerMap = new HashMap<Class<?>, Object>();
    /**
     * Number of getManager calls currently constructing a manager; nested calls raise it above
     * one.
     */
    private int mPending;
    /**
     * Managers in the order their construction finished, which is the order initDelays calls them
     * in.
     */
    private List<Object> mManagers = new ArrayList<Object>();
    /**
     * Created only in SERVICE or BOTH mode on KitKat and later; null otherwise, which startSaveLog
     * and stopSaveLog check.
     */
    private Logcat mMediaLog;

    public enum Mode {
        SERVICE,
        CLIENT,
        BOTH,
        PROVIDER,
        PLAYER
    }

    public static WallpaperContext getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so concurrent first calls construct only one instance.
     */
    public static synchronized WallpaperContext getInstance(Context base) {
        if (sInstance == null) {
            sInstance = new WallpaperContext(base);
        }
        return sInstance;
    }

    /**
     * Order matters here: mContext must be set before getMode, which looks up the process name
     * through it, and mMode must be set before initLog switches on it.
     */
    public WallpaperContext(Context base) {
        super(base);
        WallpaperVersion.dump();
        mContext = base.getApplicationContext();
        mMode = getMode();
        initLog();
        PropertyManager propManager = PropertyManager.getInstance(mContext);
        // Loads each existing file in the order ini, xml, json and skips any that is missing.
        for (String format : sPropFormats) {
            File file = new File(getCacheDir(), "wplayer." + format);
            if (file.exists()) {
                propManager.load(file, format);
            }
        }
        FactoryManager.getInstance(mContext);
        Console.getInstance().registerModule("context", this);
    }

    /**
     * Returns the cached manager for clazz or constructs one through its Context constructor. For
     * example, if A's constructor asks for B, mPending goes 1 then 2. B finishing brings it to 1,
     * which is not the outermost call. A finishing brings it to 0, so initPlugins and initDelays
     * run once, after both exist. If B instead asked for A, it would find the placeholder and
     * throw. The same happens for any second request made while a class is under construction,
     * from any thread.
     */
    public <E> E getManager(String name, Class<E> clazz) {
        E obj;
        synchronized (mManagerMap) {
            obj = (E) mManagerMap.get(clazz);
            if (obj != null) {
                // The context itself is stored as a placeholder while a manager is being created
                if (obj == this) {
                    throw new IllegalStateException("Manager depend error: " + clazz.getName());
                } else {
                    return obj;
                }
            } else {
                // Placeholder marking clazz as under construction until the real object replaces
                // it.
                mManagerMap.put(clazz, this);
                mPending++;
            }
        }
        Log.d(TAG, "getManager new instance " + name + " " + clazz.getName());
        ClassWrapper<E> cls = ClassWrapper.wrap(clazz);
        boolean created = false;
        try {
            obj = cls.newInstance(ObjectWrapper.wrap(Context.class, mContext));
            Console.getInstance().registerModule(name, obj);
            created = true;
        } finally {
            // If construction or registration threw, this drops the placeholder and the pending
            // count so a later call can retry; the exception still propagates.
            if (!created) {
                synchronized (mManagerMap) {
                    mManagerMap.remove(clazz);
                    mPending--;
                }
            }
        }
        boolean outermost;
        // Replacing the placeholder and deciding whether this is the outermost call happen under
        // one lock, so only the call that drops mPending to zero runs the follow-up steps.
        synchronized (mManagerMap) {
            mManagerMap.put(clazz, obj);
            mManagers.add(obj);
            mPending--;
            outermost = mPending == 0;
        }
        if (outermost) {
            // Runs outside the lock, so plugins and delayInit may themselves call getManager.
            initPlugins();
            initDelays();
        }
        return obj;
    }

    /**
     * Also returns true while clazz is still under construction, because the placeholder counts as
     * a key.
     */
    public synchronized boolean hasManager(Class<?> clazz) {
        synchronized (mManagerMap) {
            return mManagerMap.containsKey(clazz);
        }
    }

    /**
     * Resolves the mode once and then returns the cached value. The checks go in order: the fixed
     * service process name, then the package name with a ":provider" or ":player" suffix, then the
     * demo name. Next comes the plain package name, which gives CLIENT plus demo under the system
     * uid and BOTH otherwise. For example, package "p" running as process "p:player" gives PLAYER.
     */
    public synchronized Mode getMode() {
        if (mMode != null) {
            return mMode;
        }
        Mode mode;
        // Empty when no running process matches our pid, which leads to the final fallback branch.
        String name = myName(mContext);
        Log.d(TAG, "getMode name=" + name);
        if ("com.ixraren.wallpaperplayer.service".equals(name)) {
            mode = Mode.SERVICE;
        } else if ((mContext.getPackageName() + ":provider").equals(name)) {
            mode = Mode.PROVIDER;
        } else if ((mContext.getPackageName() + ":player").equals(name)) {
            mode = Mode.PLAYER;
        } else if ("com.ixraren.wallpaperplayer.demo".equals(name)) {
            mode = Mode.BOTH;
            mIsDemo = true;
        } else if ("com.ixraren.wallpaperplayer".equals(name)) {
            if (android.os.Process.myUid() == android.os.Process.SYSTEM_UID) {
                mode = Mode.CLIENT;
                mIsDemo = true;
            } else {
                mode = Mode.BOTH;
            }
        } else {
            // Fallback: BOTH if the service class can be loaded in this process, otherwise CLIENT.
            Class<?> serviceClass = null;
            try {
                serviceClass = Class.forName("com.ixraren.wallpaperplayer.WallpaperPlayerManagerService");
            } catch (Exception e) {
                // ignore
            }
            if (serviceClass == null) {
                mode = Mode.CLIENT;
            } else {
                mode = Mode.BOTH;
            }
        }
        Log.d(TAG, "getMode sMode=" + mode);
        mMode = mode;
        return mMode;
    }

    public boolean isDemo() {
        return mIsDemo;
    }

    public static Mode getMode(Context context) {
        return getInstance(context).getMode();
    }

    /**
     * These static helpers create the singleton on first use, so they are safe to call before any
     * explicit getInstance(Context).
     */
    public static boolean isServiceMode(Context context) {
        return getMode(context) == Mode.SERVICE;
    }

    public static boolean isClientMode(Context context) {
        return getMode(context) == Mode.CLIENT;
    }

    public static boolean isBothMode(Context context) {
        return getMode(context) == Mode.BOTH;
    }

    public static boolean isDemo(Context context) {
        return getInstance(context).isDemo();
    }

    /**
     * Scans the running processes for our own pid. A later match overwrites an earlier one, and ""
     * is returned when none matches.
     */
    private static String myName(Context context) {
        int pid = android.os.Process.myPid();
        String procName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            procName = process.pid == pid ? process.processName : procName;
        }
        return procName;
    }

    @SuppressLint("SdCardPath")
    private void initLog() {
        File logDir = mContext.getCacheDir();
        String logName = "";
        // Each mode writes to its own file name in the cache directory.
        switch (mMode) {
            case SERVICE:
                logName = "/wplayers.log";
                break;
            case CLIENT:
                logName = "/wplayerc.log";
                break;
            case BOTH:
                logName = "/wplayer.log";
                break;
            case PROVIDER:
                logName = "/wplayerp.log";
                break;
            case PLAYER:
                logName = "/wplayerm.log";
                break;
        }
        File logFile = new File(logDir, logName);
        DebugLog.init(mContext, logFile, WallpaperVersion.string());
        try {
            // A non-demo client links the service package's log files into its own cache
            // directory. Each link is created only if nothing exists at that path yet.
            if (mMode == Mode.CLIENT && !mIsDemo) {
                String cacheDir = logDir.getAbsolutePath();
                symlink("/data/data/com.ixraren.wallpaperplayer/cache/wplayers.log", cacheDir + "/wplayers.log");
                symlink("/data/data/com.ixraren.wallpaperplayer/cache/mediaserver.log", cacheDir + "/mediaserver.log");
            }
            // The media log capture starts paused; startSaveLog resumes it and stopSaveLog pauses
            // it again.
            if (mMode != Mode.CLIENT &&
                    mMode != Mode.PROVIDER &&
                    mMode != Mode.PLAYER &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mMediaLog = new Logcat();
                mMediaLog.setPruneList(android.os.Process.myPid());
                mMediaLog.setFile(new File(logDir, "mediaserver.log"));
                mMediaLog.setDefaultPriority(4);
                mMediaLog.setProcess("mediaserver");
                mMediaLog.setRotateBytes(4096);
                mMediaLog.setFormat(Format.Threadtime);
                mMediaLog.pause();
                mMediaLog.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "<init>", e);
        }
    }

    /**
     * Imports plugins, then loads the plugin kinds that match the mode; BOTH loads both the
     * service and client kinds. The system plugin directory is passed only under the system uid,
     * and null otherwise.
     */
    private void initPlugins() {
        PluginManager pluginMgr = PluginManager.getInstance(mContext);
        File sysPlugins = null;
        if (android.os.Process.myUid() == android.os.Process.SYSTEM_UID) {
            sysPlugins = new File("/system/wplayerplugins");
        }
        pluginMgr.importPlugins(sysPlugins, new File("wplayerplugins"));
        switch (mMode) {
            case SERVICE:
                pluginMgr.loadPlugins(PluginService.class);
                break;
            case CLIENT:
                pluginMgr.loadPlugins(PluginClient.class);
                break;
            case BOTH:
                pluginMgr.loadPlugins(PluginService.class);
                pluginMgr.loadPlugins(PluginClient.class);
                break;
            case PROVIDER:
                pluginMgr.loadPlugins(PluginProvider.class);
                break;
            case PLAYER:
                pluginMgr.loadPlugins(PluginPlayer.class);
                break;
        }
        pluginMgr.cleanPlugins();
    }

    private void initDelays() {
        List<Object> managers;
        synchronized (mManagerMap) {
            // The list is copied so that delayInit can call getManager, which appends to
            // mManagers, without holding the lock or disturbing this loop.
            managers = new ArrayList<Object>(mManagers);
        }
        // Every outermost getManager call walks the whole list, so managers from earlier rounds
        // receive delayInit again.
        for (Object manager : managers) {
            ObjectWrapper<Object> mgr = new ObjectWrapper<Object>(manager);
            if (mgr.hasMethod("delayInit")) {
                Log.d(TAG, "initDelays delayInit " + manager);
                mgr.invoke("delayInit");
            }
        }
    }

    /**
     * Does nothing if newPath already exists.
     */
    private static void symlink(String oldPath, String newPath) throws android.system.ErrnoException {
        File file = new File(newPath);
        if (!file.exists()) {
            Os.symlink(oldPath, newPath);
        }
    }

    /**
     * Requires getInstance(Context) to have run first, since sInstance is used without a null
     * check.
     */
    public static void startSaveLog() {
        DebugLog.checkLogSize();
        if (sInstance.mMediaLog != null) {
            sInstance.mMediaLog.resume();
        }
    }

    public static void stopSaveLog() {
        if (sInstance.mMediaLog != null) {
            sInstance.mMediaLog.pause();
        }
    }

    @Override
    public void dump(Dumpper dump) {
        dump.dump("mContext", mContext);
        dump.dump("mMode", mMode);
        dump.dump("mIsDemo", mIsDemo);
        dump.dump("mPending", mPending);
        dump.dump("mManagerMap", mManagerMap);
        dump.dump("mManagers", mManagers);
    }

}
