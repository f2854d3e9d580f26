/*
 * Background service that, on each start, fixes a shared save directory once per process, reads
 * the target package's version code and the extras from the intent, and runs a ServiceUpdateTask
 * on a new thread. The static instance points at the most recently started service. fetchJson is a
 * blocking helper: it issues an HTTP GET, passes the body through UpdateStorage.decodeResponse and
 * parses the result as JSON.
 */
package com.dalsaria.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import updater.common.storage.UpdateStorage;
import com.dalsaria.update.UpdateManager;
import com.dalsaria.update.model.UpdateInfo;

public class UpdateBackService extends Service {
	public static UpdateBackService instance = null;
	public int versionCode = 9999;
	UpdateManager updateManager;
	UpdateInfo updateInfo;
	private static String packageName = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		instance = this;
		
		// savePath is static, so the path is chosen only on the first start in a process. Mounted
		// storage with external use allowed gives /dbUpdate/ on external storage, creating it if
		// absent. Mounted storage without that permission gives the cache dir. Unmounted storage
		// gives the files dir.
		if (UpdateStorage.savePath == null) {// 首次调用
			UpdateStorage.isSdcardMounted = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			UpdateStorage.useExternalStorage = UpdateStorage.checkExternalStorage();
			if (UpdateStorage.isSdcardMounted) {
				if (!UpdateStorage.useExternalStorage) {
					UpdateStorage.savePath = getCacheDir().toString();
				} else {
					UpdateStorage.savePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/dbUpdate/";
					File cacheDir = new File(UpdateStorage.savePath);
					if (!cacheDir.exists()){
						cacheDir.mkdirs();
					}
				}
			} else // sdcard不存在
				UpdateStorage.savePath = getFilesDir().toString();
		}
		
		// A null intent, which Android can pass when it restarts a sticky service, makes
		// getStringExtra throw. The NullPointerException is caught, so no task is started for that
		// call.
		try {
			
			packageName = intent.getStringExtra("pkgName");
			// Falls back to 9999 when the package lookup fails.
			versionCode = getVersionCode(packageName);
			String appkey = intent.getStringExtra("appkey");
			String versionCode1 = String.valueOf(versionCode);
			String channel = intent.getStringExtra("channel");
			boolean isAll = intent.getBooleanExtra("always", false);
			Thread thead = new Thread(new ServiceUpdateTask(this, appkey,
					versionCode1, channel, isAll));
			thead.start();
		} catch (NullPointerException e) {
		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	/**
	 * Blocks the calling thread. Any failure, including a non-JSON body, is rethrown as
	 * RuntimeException. A new client is built per call.
	 */
	public static JSONObject fetchJson(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpget);
			HttpEntity entity = response.getEntity();
			String result = UpdateStorage.decodeResponse(EntityUtils.toString(entity));
			return new JSONObject(result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on both success and failure, releasing this call's connections.
			httpClient.getConnectionManager().shutdown();
		}
	}

	private int getVersionCode(String packageName) {
		int versionCode = 9999;

		try {
			versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}
}
