/*
 * Watchdog service: onCreate starts a background thread that asks ActivityManager every second
 * whether a service with one fixed class name is running and, if not, calls
 * P2PEngineUtil.startP2PEngine with the application context. onDestroy interrupts that thread to
 * end it. The service accepts no binding and asks to be restarted after it is killed.
 */
package com.ixraren.dataservice;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixraren.dataservice.util.LogUtil;
import com.ixraren.dataservice.util.P2PEngineUtil;

//守护P2P服务，发现P2P服务未运行时重新启动
public class DamonService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		// Null means no client can bind, so the service can only be started.
		return null;
	}

	final boolean isP2PServiceRunning() {
		ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.ixraren.dataservice.P2PService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY has the system recreate the service after it is killed, which runs onCreate
		// and starts the watch thread again.
		return START_STICKY;
	}

	private Thread mWatchThread;

	@Override
	public void onCreate() {
		super.onCreate();
		mWatchThread = new Thread(new Runnable() {
			final DamonService service = DamonService.this;

			@Override
			public void run() {
				// Checks once a second until the service is destroyed; an interrupt ends the loop.
				while (true) {
					try {
						Thread.sleep(1000);
						if (!isP2PServiceRunning()) {
							P2PEngineUtil.startP2PEngine(service.getApplicationContext());
							LogUtil.d(DataServiceMgr.TAG, "p2p service is not running,start it!");
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}

				}
			}
		});
		mWatchThread.start();
	}

	@Override
	public void onDestroy() {
		if (mWatchThread != null) {
			// An interrupt that arrives outside sleep only sets the thread's flag. The next sleep
			// then throws at once and the thread returns.
			mWatchThread.interrupt();
			mWatchThread = null;
		}
		super.onDestroy();
	}
}
