/*
 * Loads the native "xlog" library, then chooses a compression mode for XLogManager and initializes
 * it. init and release are synchronized on the class so they cannot interleave. isMatchFilter lets
 * a regex on the device model force the uncompressed mode. loadSo tries ReLinker first and
 * System.loadLibrary second.
 */
package com.norlelor.report.sdk.helper.logcat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.getkeepsafe.relinker.ReLinker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XLogUtils {
    public static final String TAG = "XLogUtils";

    public static synchronized String init(Context context, String logPath, int extractSize, boolean isDebug,
                                          short protocol, String filter, boolean compressToDisk) {
        String error_msg = loadSo(context);

        // When the library fails to load, XLogManager is not touched and the load error is
        // returned.
        if (error_msg != null) {
            return error_msg;
        }
        //是否开启压缩
        if ( protocol != 0 && !isMatchFilter(Build.MODEL, filter))
        {
            if(compressToDisk)
            {
                XLogManager.setXLogMode(XLogConfig.XLogMode.COMPRESS_DISK);
            }
            else
            {
                XLogManager.setXLogMode(XLogConfig.XLogMode.COMPRESS_NORMAL);
            }
        }
        else
        {
            XLogManager.setXLogMode(XLogConfig.XLogMode.NO_COMPRESS);
        }
        return XLogManager.init(logPath, extractSize, isDebug, protocol);
    }

    public static boolean isInit() {
        return XLogManager.isInit();
    }


    public static synchronized void release() {
        if (!isInit()) {
            return;
        }
        try {
            XLogManager.release();
        } catch (Throwable e) {
            // The Throwable goes to the log only when ConfigHelper.isApkTest is set, and otherwise
            // only its message is logged.
            GalaLogUtils.e(TAG, e.getMessage(), ConfigHelper.isApkTest ? e : null);
        }
    }

    public static boolean isMatchFilter(String model, String filter) {
        boolean isMatch = false;
        try {
            if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(model)) {
                return false;
            }
            Pattern p = Pattern.compile(filter);
            Matcher m = p.matcher(model);
            // matches() needs the whole model string to fit the pattern, not just part of it.
            isMatch = m.matches();
        } catch (Throwable t) {
            GalaLogUtils.e(TAG, t.getMessage());
        } finally {
            // The return in finally means every path, including an invalid pattern, returns
            // isMatch. The log line is written on every call, even when an input is empty.
            GalaLogUtils.e(TAG, "model=" + model + ",filter=" + filter + ",isMatch=" + isMatch);
            return isMatch;
        }
    }

    public static String loadSo(Context context) {
        if (context == null) {
            return "context is null";
        }
        String error_msg = null;
        try {
            ReLinker.loadLibrary(context, "xlog");
        } catch (Throwable t) {
            // The ReLinker message is kept so that, if the fallback also fails, both messages are
            // returned joined by a newline.
            error_msg = t.getMessage();
            GalaLogUtils.e(TAG, "ReLinker.loadLibrary error");
            try {
                System.loadLibrary("xlog");
                // Success of the fallback load returns null, which init reads as "loaded".
                return null;
            } catch (Throwable e1) {
                GalaLogUtils.e(TAG, "System.loadLibrary error");
                return error_msg + "\n" + e1.getMessage();
            }
        }
        return error_msg;
    }

}
