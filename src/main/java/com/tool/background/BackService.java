package com.tool.background;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BackService extends Service {

    /**
     * Static, so shared by every instance. onCreate resets it to false, and nothing in this class
     * sets it true.
     */
    public static boolean isRunning = false;
    ActivityManager activityManager;

    @Override
    public IBinder onBind(Intent p1) {
        return null;
    }

    @Override
    public void onCreate() {
        activityManager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        isRunning = false;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command spawns another RelaunchThread, so repeated starts run several at once.
        // START_STICKY asks the system to recreate the service after killing it.
        synchronized (BackService.class) {
            RelaunchThread thread = new RelaunchThread(this);
            thread.start();
            return START_STICKY;
        }
    }

    /**
     * Launches only when the check returns true.
     */
    static void launchApp(BackService service, String packageName) {
        if (com.tool.background.a.RelaunchCheck.a().a(service, packageName)) {
            Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(packageName);
            // packages without a launcher activity have no launch intent
            if (launchIntent == null) {
                return;
            }
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            service.startActivity(launchIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
