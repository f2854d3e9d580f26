/*
 * Bound service that hosts the AIDL stub sub-process XLogCore instances call. Each stub method
 * hands the call to XLogManager inside the service's process.
 */
package com.norlelor.report.sdk.core.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.norlelor.report.IXLogAidlInterface;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

public class XLogService extends Service {
	public static final String TAG = "XLogService";
	/**
	 * A single stub instance is shared by every client that binds.
	 */
	public IXLogAidlInterface.Stub mBinder = new IXLogAidlInterface.Stub() {

		@Override
		public void write(int pid, int tid, int prio, String tag, String text)
				throws RemoteException {
			// Keeps the caller's pid and tid so each entry is tied to the process that sent it.
			XLogManager.write(pid, tid, prio, tag, text);
		}

		@Override
		public boolean isPrintToLogcat() throws RemoteException {
			// A null work mode, or a mode of 2 or below, tells clients to echo to logcat; a mode
			// of 3 returns false.
			return XLogManager.getXLogWorkMode() == null || XLogManager.getXLogWorkMode() <= 2;
		}

		@Override
		public void snapError(String errorType, String domain) throws RemoteException {
			try {
				// The string comes from ErrorType.name() on the client; an unknown name throws
				// inside valueOf and is caught, so the binder call still returns normally.
				ErrorType type = ErrorType.valueOf(errorType);
				XLogManager.snapError(type, domain);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onBind");
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GalaLogUtils.i(TAG, "onCreate");
	}

	@Override
	public void onDestroy() {
		GalaLogUtils.i(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GalaLogUtils.i(TAG, "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		GalaLogUtils.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}
}
