/*
 * Receives debug broadcasts and, after checking the target package and a password, hands each of
 * four actions to a handler that runs log work on a background pool. The constructor builds the
 * handlers into the static mMap and the pool; register installs the static mReceiver, which only
 * senders holding the DUMP permission can reach. The password must equal the uppercase hex MD5 of
 * the action, package name, today's date, the token and the remaining extras sorted by key. A
 * constructor call must fill mMap before a broadcast arrives, since the receiver reads it and
 * swallows every exception.
 */
package com.norlelor.report.sdk.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 调试版本的接收广播
 */
public class DebugBroadcast {

    public interface Action {
        String SAVE_LOG = "com.norlelor.video.savelog";
        String GET_DEVICE_LOG = "com.norlelor.video.getlogdisk";
        String START_LOGCAT = "com.norlelor.video.log.startlogcat";
        String STOP_LOGCAT = "com.norlelor.video.log.stoplogcat";

        /**
         * createIntentFilter registers exactly these actions, and the constructor maps a handler
         * to each.
         */
        String[] ACTIONS = new String[]{SAVE_LOG, GET_DEVICE_LOG, START_LOGCAT, STOP_LOGCAT};
    }

    public final String TAG = "DebugBroadcast";

    public final XLogCore mLogCore;
    /**
     * Static and replaced by each constructor call, so the shared receiver dispatches to the most
     * recently built handlers.
     */
    public static ArrayMap<String, HandleReceiver> mMap;
    public ExecutorService mService;

    public DebugBroadcast(final XLogCore logCore) {
        mLogCore = logCore;

        // A cached pool spawns threads as handlers need them, each named "logrecord-debug".
        mService = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread ret = new Thread(runnable);
                ret.setName("logrecord-debug");
                return ret;
            }
        });

        mMap = new ArrayMap<String, HandleReceiver>(Action.ACTIONS.length);
        mMap.put(Action.SAVE_LOG, new HandleReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mService.execute(new Runnable() {
					@Override
					public void run() {
						// Both calls run in order on one pool thread, so the snapshot is taken
						// before accessForTest runs.
						mLogCore.snapShot();
                        mLogCore.accessForTest();
					}
				});
            }
        });

        mMap.put(Action.GET_DEVICE_LOG, new HandleReceiver() {
        	@Override
        	public void onReceive(Context context, Intent intent) {
        		mService.execute(new Runnable() {
					@Override
					public void run() {
						mLogCore.accessForTestDisk();
					}
				});
        	}
        });

        // The start action passes the shared pool to LogcatReceiver, which queues its work there
        // like the other handlers.
        mMap.put(Action.START_LOGCAT, new LogcatReceiver(logCore, mService));

        mMap.put(Action.STOP_LOGCAT, new HandleReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mService.execute(new Runnable() {
                    @Override
                    public void run() {
                        mLogCore.stopLogcat();
                    }
                });
            }
        });
    }

    public static final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public final String TAG = "DebugBroadcast";
        public final String KEY_PASS = "KEY_PASS";
        public final String KEY_TOKEN = "TOKEN";
		public final SimpleDateFormat mDateFormat =
				new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

		@Override
		public void onReceive(Context context, Intent intent) {
			if ( intent != null ) {
				try {
					String action = intent.getAction();
                    String pwd = intent.getStringExtra(KEY_PASS);
                    String packageName = intent.getPackage();
                    String token = intent.getStringExtra(KEY_TOKEN);

                    GalaLogUtils.d(TAG, "action=", action, ",pass=", pwd, ",package=", packageName, ",token=", token);

                    // A broadcast missing any of action, password, package or token is dropped
                    // silently.
                    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(token)) {
                        return;
                    }

                    // Only intents explicitly aimed at this app's package are accepted.
                    if (!TextUtils.equals(packageName, context.getPackageName())) {
                        GalaLogUtils.e(TAG, "package not equals");
                        return;
                    }

                    StringBuilder content = new StringBuilder();
                    content.append(action);
                    content.append(context.getPackageName());
                    // The date comes from the device clock in yyyy-MM-dd form, so a password
                    // computed on another day no longer matches.
                    content.append(mDateFormat.format(new Date(System.currentTimeMillis())));
                    content.append(token);

                    Set<String> keySet = intent.getExtras().keySet();
                    // The TreeMap sorts the extras by key; extras k2=v2 and k1=v1 append
                    // "k1v1k2v2" whatever their order in the intent.
                    TreeMap<String, String> keyValues = new TreeMap<>();
                    for (String key : keySet) {
                        if (!TextUtils.equals(KEY_PASS, key) && !TextUtils.equals(KEY_TOKEN, key)) {
                            keyValues.put(key, intent.getStringExtra(key));
                        }
                    }
                    if (keyValues.size() > 0) {
                        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                            content.append(entry.getKey());
                            content.append(entry.getValue());
                        }
                    }

                    // A null digest never equals a non-empty password, so a hashing failure
                    // rejects the broadcast.
                    if (!TextUtils.equals(pwd, MD5(content.toString()))) {
                        GalaLogUtils.e(TAG, "password check not pass! ");
                        return;
                    }
					// Every failure inside the check and dispatch, including a null map, is caught
					// and ignored.
					if (mMap.containsKey(action)) {
						mMap.get(action).onReceive(context, intent);
					}
				} catch (Throwable t) {
				}
			}
		}
	};

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two uppercase hex digits, high nibble first, giving 32 characters. For example,
     * byte 0xA7 becomes "A7"; masking with 0xf after the shift drops the sign-extended bits. Any
     * exception returns null.
     */
    public static String MD5(String s) {

        char hexDigits[] = {'0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E','F'};
        try {
            byte[] btInput = s.getBytes();

            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(btInput);

            byte[] md = mdInst.digest();

            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (int i = 0; i < j; i++) {

                byte byte0 = md[i];

                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	private IntentFilter createIntentFilter() {
		IntentFilter filter = new IntentFilter();
        for (String action : Action.ACTIONS) {
			filter.addAction(action);
		}

		return filter;
	}

	public void register(Context context) {
    	if ( context == null ) {
    		return;
    	}
		try {
			// The DUMP permission argument means only senders holding that permission are
			// delivered; a null scheduler runs onReceive on the main thread.
			context.registerReceiver(mReceiver, createIntentFilter(), android.Manifest.permission.DUMP, null);
		}catch (Exception e){
			GalaLogUtils.e(TAG, e.getMessage());
		}
	}

	public void unregister(Context context) {
    	if ( context == null ) {
    		return;
    	}
		try {
			// Unregistering a receiver that is not registered throws, which is logged here instead
			// of passed on.
			context.unregisterReceiver(mReceiver);
		}catch (Exception e){
			GalaLogUtils.e(TAG, e.getMessage());
		}
	}

    public interface HandleReceiver {
		void onReceive(Context context, Intent intent);
	}
}
