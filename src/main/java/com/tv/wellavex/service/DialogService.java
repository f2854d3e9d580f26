/*
 * Shows the popup_welfare layout as a system-alert overlay window each time the service is
 * started. onStartCommand builds the window parameters and adds the inflated view, and onDestroy
 * removes it.
 */
package com.tv.wellavex.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;

public class DialogService extends Service
{
    private WindowManager.LayoutParams layoutParams;
    private WindowManager            windowManager;
    private RelativeLayout           rootView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // windowManager is set only in onStartCommand, so a service destroyed before any start has
        // no view to remove.
        if (windowManager != null) windowManager.removeView(rootView);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = app.autosize.ScreenScaler.scaleWidth(0);
        layoutParams.y = app.autosize.ScreenScaler.scaleHeight(0);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // These replace the WRAP_CONTENT values set just above, so the window takes its size from
        // ScreenScaler for 1920 by 1080.
        layoutParams.width = app.autosize.ScreenScaler.scaleWidth(1920);
        layoutParams.height = app.autosize.ScreenScaler.scaleHeight(1080);
        // A repeated start removes the earlier overlay first, so only one popup is shown at a
        // time.
        if (rootView != null) windowManager.removeView(rootView);
        rootView = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.popup_welfare, null);
        windowManager.addView(rootView, layoutParams);
        // If the system kills the service, it restarts it and redelivers the last intent, which
        // shows the popup again.
        return START_REDELIVER_INTENT;
    }
}
