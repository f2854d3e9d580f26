/*
 * Gives the app one object for talking to the wallpaper player service and keeps that service
 * connected. The constructor picks a route. In both mode it gets the service object in-process
 * through a reflective getInstance call. Otherwise it binds to the player app's service, polls the
 * system service manager under SERVICE_NAME if binding fails, and asks for the player's live
 * wallpaper if still unconnected. The shared mService field is written by the connection
 * callbacks, the checker and its death recipient, and read by each forwarding method, which
 * returns false, null or 0 when the service is absent or the call throws.
 */
package com.ixraren.player;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.InputEvent;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;
import com.ixraren.player.core.PlayHistory;
import com.ixraren.player.provider.RemotePlayProviderManager;
import android.os.IBinder;

public class WallpaperPlayerManager implements Dumpable {

    private static final String TAG = "WallpaperPlayerManager";

    public static final String SERVICE_NAME           = "wplayer";

    public static WallpaperPlayerManager getInstance() {
        return WallpaperContext.getInstance().getManager("manager", WallpaperPlayerManager.class);
    }

    /**
     * Same lookup under the key "manager" as getInstance(), but it hands WallpaperContext a
     * Context; this overload is synchronized on the class while the no-argument one is not.
     */
    public static synchronized WallpaperPlayerManager getInstance(Context context) {
        return WallpaperContext.getInstance(context).getManager("manager", WallpaperPlayerManager.class);
    }

    public WallpaperPlayerManager(Context context) {
        mContext = context;

        // Called only for its side effect in demo mode; the returned instance is discarded.
        if (WallpaperContext.isDemo(context)) {
            RemotePlayProviderManager.getInstance(context);
        }

        if (WallpaperContext.isBothMode(context)) {
            // The result is cast straight to IWallpaperPlayerManager, so the named class's
            // getInstance must return an implementation of it or the constructor throws
            // ClassCastException.
            mService = (IWallpaperPlayerManager) ClassWrapper.wrap("com.ixraren.wallpaperplayer.WallpaperPlayerManagerService").invoke("getInstance", ObjectWrapper.wrap(Context.class, context), false);
        } else {
            Intent service = new Intent();
            service.setComponent(new ComponentName("com.ixraren.wallpaperplayer", "com.ixraren.wallpaperplayer.WallpaperService"));
            boolean bound = false;
            try {
                // BIND_AUTO_CREATE starts the service if it is not running; an exception such as
                // SecurityException is logged and leaves bound false.
                bound = context.bindService(service, mConnection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.w(TAG, "Failed bind service", e);
            }
            // Polling starts only when bindService returned false; mService is normally still null
            // here because onServiceConnected is delivered later.
            if (!bound && mService == null) {
                checkService();
            }
            // Skipped only when the first, synchronous ServiceChecker run found the service; after
            // a successful bind the connection callback usually has not arrived yet, so the
            // wallpaper component is requested in that case too.
            if (mService == null) {
                setWallpaper();
            }
        }
    }

    // Looks the service up in the service manager, retrying on the main looper until it appears
    private void checkService() {
        // Retries and death handling post to this main-looper handler, so they run on the main
        // thread whichever thread built the manager; the first lookup below runs synchronously on
        // the caller's thread.
        mHandler = new Handler(Looper.getMainLooper());
        new ServiceChecker(this).run();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean setWallpaper() {
        boolean set = false;
        Log.e(TAG, "setWallpaper");
        if (mContext != null) {
            ComponentName component = new ComponentName(
                     "com.ixraren.wallpaperplayer", "com.ixraren.wallpaperplayer.WallpaperService");
            try {
                Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
                intent.setComponent(component);
                // Reflectively fetches WallpaperManager's hidden IWallpaperManager and calls
                // setWallpaperComponent on it; a caller without the required system permission
                // gets an exception here, which leads to the fallback.
                ObjectWrapper manager = ObjectWrapper.wrap(ObjectWrapper.wrap(WallpaperManager.getInstance(mContext)).invoke("getIWallpaperManager"));
                manager.invoke("setWallpaperComponent", intent.getComponent());
                set = true;
            } catch (Exception e) {
                Log.w(TAG, "Failed set wallpaper component", e);

                // Fall back to asking the user to pick the live wallpaper
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.setClassName("com.ixraren.wallpaperplayer", "com.ixraren.wallpaperplayer.LiveWallpaperActivity");
                // Needed because mContext may be a non-Activity context, from which startActivity
                // requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                mContext.startActivity(intent);
                set = true;
            }
        }
        return set;
    }

    /**
     * Field initializers run before the constructor body, so this is non-null when bindService
     * uses it even though it is declared below the constructor.
     */
    private ServiceConnection mConnection = new WallpaperServiceConnection(this);

    public boolean dispatchInputEvent(InputEvent event) {
        boolean handled = false;
        // Reads the field once, so a disconnect or binder death that nulls mService between the
        // check and the call cannot cause a NullPointerException; the other forwarding methods do
        // the same.
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                handled = service.dispatchInputEvent(event);
            } catch (Exception e) {
                Log.w(TAG, "dispatchInputEvent", e);
            }
        }
        return handled;
    }

    public boolean layout(int flags, Rect rect) {
        boolean handled = false;
        Log.d(TAG, "layout(state: " + flags + ", rect: " + rect + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                handled = service.layout(flags, rect);
            } catch (Exception e) {
                Log.w(TAG, "layout", e);
            }
        }
        return handled;
    }

    public boolean setConfig(String key, PropValue value, boolean transaction) {
        boolean handled = false;
        Log.d(TAG, "setConfig(key: " + key + ", value: " + value + ", dflt: " + transaction + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                handled = service.setConfig(key, value, transaction);
            } catch (Exception e) {
                Log.w(TAG, "setConfig", e);
            }
        }
        return handled;
    }

    public PropValue getConfig(String key, boolean transaction) {
        PropValue value = null;
        Log.d(TAG, "getConfig(key: " + key + ", dflt: " + transaction + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                value = service.getConfig(key, transaction);
            } catch (Exception e) {
                Log.w(TAG, "getConfig", e);
            }
        }
        return value;
    }

    public PropValue getStaticInfo(String key) {
        PropValue value = null;
        Log.d(TAG, "getStaticInfo(key: " + key + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                value = service.getStaticInfo(key);
            } catch (Exception e) {
                Log.w(TAG, "getStaticInfo", e);
            }
        }
        return value;
    }

    /**
     * Dumps the version and starts saving logs before forwarding, even when no service is
     * connected; remove stops log saving again.
     */
    ITaskPlayer play(IPlayTask task) {
        ITaskPlayer player = null;
        WallpaperVersion.dump();
        WallpaperContext.startSaveLog();
        Log.d(TAG, "play");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                player = service.play(task);
            } catch (Exception e) {
                Log.w(TAG, "play", e);
            }
        }
        return player;
    }

    boolean remove(IPlayTask task) {
        boolean removed = false;
        Log.d(TAG, "remove");
        WallpaperContext.stopSaveLog();
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                removed = service.remove(task);
            } catch (Exception e) {
                Log.w(TAG, "remove", e);
            }
        }
        return removed;
    }

    /**
     * Returns null both when no service is connected and when the call throws.
     */
    PlayHistory[] getHistories(String category, long time, int start, int count) {
        PlayHistory[] histories = null;
        Log.d(TAG, "getHistories(url: " + category + ", time: " + time + ", start: " + start + ", count: " + count + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                histories = service.getHistories(category, time, start, count);
            } catch (Exception e) {
                Log.w(TAG, "getHistories", e);
            }
        }
        return histories;
    }

    /**
     * 0 here also covers a missing service or a failed call.
     */
    int removeHistories(String category, long time) {
        int number = 0;
        Log.d(TAG, "removeHistories(url: " + category + ", time: " + time + ")");
        IWallpaperPlayerManager service = mService;
        if (service != null) {
            try {
                number = service.removeHistories(category, time);
            } catch (Exception e) {
                Log.w(TAG, "removeHistory", e);
            }
        }
        return number;
    }

    @Override
    public void dump(Dumpper s) {
        s.dump("mContext", mContext);
        s.dump("mService", mService);
    }

    private Context        mContext;
    /**
     * Null whenever no service is connected.
     */
    IWallpaperPlayerManager mService;
    /**
     * Created only in checkService; ServiceChecker and ServiceDeathRecipient post through it, so
     * they must not run before checkService.
     */
    Handler                mHandler;

    static class WallpaperServiceConnection implements ServiceConnection {

        final WallpaperPlayerManager manager;

        WallpaperServiceConnection(WallpaperPlayerManager manager) {
            this.manager = manager;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.d("WallpaperPlayerManager", "onServiceConnected");
            // asInterface returns the local object when the binder lives in this process and a
            // proxy otherwise.
            manager.mService = IWallpaperPlayerManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("WallpaperPlayerManager", "onServiceDisconnected");
            // Only clears the field; the binding stays registered, so the system may call
            // onServiceConnected again when the service restarts.
            manager.mService = null;
        }
    }

    /**
     * Polls the system service manager once a second until SERVICE_NAME is registered, then stores
     * the service and watches it for death.
     */
    static class ServiceChecker implements Runnable {

        final WallpaperPlayerManager manager;

        ServiceChecker(WallpaperPlayerManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // The hidden ServiceManager.checkService returns null at once, without waiting, when
            // nothing is registered under the name.
            IBinder b = (IBinder) ClassWrapper.wrap(
                    "android.os.ServiceManager").invoke(
                    "checkService",
                    new Object[] {
                        WallpaperPlayerManager.SERVICE_NAME
                    });
            if (b == null) {
                Log.e("WallpaperPlayerManager", "Check Service failed!");
                // Re-posts this same instance, so one checker object keeps polling until it
                // succeeds.
                manager.mHandler.postDelayed(this, 1000L);
                return;
            }
            Log.d("WallpaperPlayerManager", "Check Service succeed!");
            manager.mService = IWallpaperPlayerManager.Stub.asInterface(b);
            try {
                // The checker is passed as both arguments, so a death re-runs this same polling
                // loop.
                b.linkToDeath(new ServiceDeathRecipient(this, this), 0);
                return;
            } catch (Exception e) {
                Log.w("WallpaperPlayerManager", "checkService", e);
            }
        }

        static class ServiceDeathRecipient implements IBinder.DeathRecipient {

            final ServiceChecker checker;
            final Runnable runnable;

            ServiceDeathRecipient(ServiceChecker checker, Runnable runnable) {
                this.checker = checker;
                this.runnable = runnable;
            }

            @Override
            public void binderDied() {
                Log.e("WallpaperPlayerManager", "Service died");
                checker.manager.mService = null;
                // Start polling for the service again
                checker.manager.mHandler.postDelayed(runnable, 1000L);
            }
        }
    }
}
