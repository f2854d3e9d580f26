/*
 * Android service whose binder is a MultipleService joining the player manager, which is also
 * registered with ServiceManager, and an IWallpaperService implementation. Each attach call
 * creates an IWallpaperEngineWrapper, which queues its requests on a Handler bound to the main
 * looper. On DO_ATTACH it attaches itself to the connection and shows a WallpaperDialog on the
 * given window token. On DO_DETACH it dismisses that dialog if it is still the current one. Only
 * one dialog exists at a time, because createDialog always dismisses the previous one, and
 * onDestroy dismisses whatever remains.
 */
package com.ixraren.wallpaperplayer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.view.MotionEvent;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Log;
import com.ixraren.player.WallpaperContext;
import com.ixraren.player.WallpaperVersion;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WallpaperService extends Service {
    /**
     * An instance field rather than a static one; the inner wrapper classes log with it as well.
     */
    private final String TAG = "WallpaperService";
    
    /**
     * The DO_ and MSG_ codes share one Handler and have distinct values, but executeMessage acts
     * only on DO_ATTACH and DO_DETACH.
     */
    private static final int DO_ATTACH = 10;
    private static final int DO_DETACH = 20;
    private static final int DO_SET_DESIRED_SIZE = 30;
    private static final int DO_SET_DISPLAY_PADDING = 40;
    
    private static final int MSG_UPDATE_SURFACE = 10000;
    private static final int MSG_VISIBILITY_CHANGED = 10010;
    private static final int MSG_WALLPAPER_OFFSETS = 10020;
    private static final int MSG_WALLPAPER_COMMAND = 10025;
    private static final int MSG_WINDOW_RESIZED = 10030;
    private static final int MSG_WINDOW_MOVED = 10035;
    private static final int MSG_TOUCH_EVENT = 10040;
    
    /**
     * The dialog currently showing, or null. In this code it is changed only on the main thread,
     * from the handler and from onDestroy.
     */
    private WallpaperDialog mDialog = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // Returns the combined binder built in onCreate, which exists before any bind.
        return mService;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // WallpaperContext is set up first because the manager's getInstance looks the manager up
        // through it.
        WallpaperContext.getInstance(this);
        Log.d(TAG, "onCreate");
        mService = new MultipleService();
        // Passing true also registers the manager with ServiceManager on first creation.
        mService.addService(WallpaperPlayerManagerService.getInstance(this, true));
        mService.addService(new IWallpaperServiceWrapper(this));
    }
    
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        dismissDialog();
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }
    
    private MultipleService mService;

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(WallpaperVersion.string());
        writer.flush();
        Console.getInstance().execute(fd, args);
    }

    public void createDialog(IBinder iBinder) {
        // Each call dismisses the dialog referenced by mDialog, then builds and shows a new one.
        dismissDialog();
        mDialog = new WallpaperDialog(this, iBinder, R.style.AppTheme);
        mDialog.show();
        
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Both attach overloads build an engine wrapper and keep no reference to it; the connection
     * receives the engine later through attachEngine.
     */
    class IWallpaperServiceWrapper extends IWallpaperService.Stub {
        private final Service mTarget;

        public IWallpaperServiceWrapper(Service target) {
            mTarget = target;
        }

        @Override
        public void attach(IWallpaperConnection conn, IBinder windowToken,
                int windowType, boolean isPreview, int reqWidth, int reqHeight) {
            Log.d(TAG, "attach");
            new IWallpaperEngineWrapper(mTarget, conn, windowToken,
                    windowType, isPreview, reqWidth, reqHeight);

        }

        /**
         * Padding is ignored, so this overload behaves exactly like the one above.
         */
        public void attach(IWallpaperConnection conn, IBinder windowToken, int windowType,
                boolean isPreview, int reqWidth, int reqHeight, Rect padding) {
            Log.d(TAG, "attach");
            new IWallpaperEngineWrapper(mTarget, conn, windowToken,
                    windowType, isPreview, reqWidth, reqHeight);
            
        }

    }

    class IWallpaperEngineWrapper extends IWallpaperEngine.Stub {
        final IWallpaperConnection mConnection;
        final IBinder mWindowToken;
        final int mWindowType;
        final boolean mIsPreview;
        int mReqWidth;
        int mReqHeight;
        boolean mShownReported;
        final Rect mDisplayPadding = new Rect();
        /**
         * The dialog this engine created, kept so that destroy only dismisses its own dialog.
         */
        WallpaperDialog mShownDialog;
        
        private final Handler mCaller;

        @SuppressLint("HandlerLeak")
        IWallpaperEngineWrapper(Service target, IWallpaperConnection conn,
                IBinder windowToken, int windowType,
                boolean isPreview, int reqWidth, int reqHeight) {
            // Every engine request runs on the main thread, which is where the dialog is created
            // and dismissed.
            mCaller = new Handler(WallpaperService.this.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    executeMessage(msg);

                }
            };

            mConnection = conn;
            mWindowToken = windowToken;
            mWindowType = windowType;
            mIsPreview = isPreview;
            mReqWidth = reqWidth;
            mReqHeight = reqHeight;

            // Attaching is deferred, so the constructor returns before attachEngine is called.
            Message msg = mCaller.obtainMessage(DO_ATTACH);
            mCaller.sendMessage(msg);
        }
        
        public void setDesiredSize(int width, int height) {
            Log.d(TAG, "setDesiredSize");
            // Width and height travel as arg1 and arg2, but the handler drops the message, so
            // mReqWidth and mReqHeight never change after construction.
            Message msg = mCaller.obtainMessage(DO_SET_DESIRED_SIZE, width, height);
            mCaller.sendMessage(msg);
        }
        
        public void setDisplayPadding(Rect padding) {
            Log.d(TAG, "setDisplayPadding");
            Message msg = mCaller.obtainMessage(DO_SET_DISPLAY_PADDING, padding);
            mCaller.sendMessage(msg);
        }
        
        public void setVisibility(boolean visible) {
            Log.d(TAG, "setVisibility");
            // Visibility is sent as arg1 (1 for visible, 0 for hidden) and is then dropped by the
            // handler.
            Message msg = mCaller.obtainMessage(MSG_VISIBILITY_CHANGED, visible ? 1 : 0);
            mCaller.sendMessage(msg);
        }
        
        /**
         * Pointer events are only logged and never queued.
         */
        public void dispatchPointer(MotionEvent event) {
            Log.d(TAG, "dispatchPointer");
        }
        
        public void dispatchWallpaperCommand(String action, int x, int y, int z, Bundle extras) {
            Log.d(TAG, "dispatchWallpaperCommand, action=" + action + ", x=" + x + ", y=" + y + ", z="
                + z + ", extras=" + extras);
        }

        
        public void destroy() {
            Log.d(TAG, "destroy");
            // Queued behind any pending attach, so an attach still waiting runs first and its
            // dialog is then dismissed.
            Message msg = mCaller.obtainMessage(DO_DETACH);
            mCaller.sendMessage(msg);
        }

        /**
         * DO_ATTACH shows the dialog; DO_DETACH dismisses it unless a later attach replaced it.
         * The other known codes are accepted and dropped, and unknown codes are logged.
         */
        public void executeMessage(Message message) {
            Log.d(TAG, "executeMessage " + message);
            switch(message.what) {
            case DO_ATTACH:
                try {
                    // The engine is handed to the connection first; a RemoteException skips the
                    // dialog and leaves mShownDialog unchanged.
                    mConnection.attachEngine(this);
                    WallpaperService.this.createDialog(mWindowToken);
                    mShownDialog = mDialog;
                } catch (RemoteException e) {
                    Log.w(TAG, "executeMessage", e);
                }
                break;
            case DO_DETACH:
                // Example: engine A attaches, then engine B attaches and replaces the dialog. When
                // A is destroyed, its mShownDialog no longer equals mDialog, so B's dialog stays
                // open.
                if (mShownDialog != null && mShownDialog == mDialog) {
                    dismissDialog();
                }
                mShownDialog = null;
                break;
            case DO_SET_DESIRED_SIZE:
                break;
            case DO_SET_DISPLAY_PADDING:
                break;
            case MSG_UPDATE_SURFACE:
                break;
            case MSG_VISIBILITY_CHANGED:
                break;
            case MSG_WALLPAPER_COMMAND:
                break;
            case MSG_WALLPAPER_OFFSETS:
                break;
            case MSG_WINDOW_RESIZED:
                break;
            case MSG_WINDOW_MOVED:
                break;
            case MSG_TOUCH_EVENT:
                break;
            default:
                Log.w(TAG, "Unknown message type " + message.what);
            }
        }
    }
}
