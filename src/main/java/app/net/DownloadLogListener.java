/*
 * Download IOExceptionListener that ApiRequests.init registers, carrying a flag for whether HTTP
 * DNS is used. Only onNoMemory and reportProgressLog do anything. reportProgressLog logs its
 * inputs, gathers the non-empty report fields plus device id, channel and the httpdns flag into a
 * map, and sends it through StatisticsApi.sendDownloadStat with a LoggingCallback.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.IOExceptionListener;
import com.tv.wellavex.TV_application;

import app.install3.DeviceIdUtil;
import app.util.ChannelUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadLogListener implements IOExceptionListener {

    public static final String TAG = "a";

    /**
     * Reported as httpdns "1" or "0" on every progress report.
     */
    public final boolean useHttpDns;

    public DownloadLogListener(boolean useHttpDns) {
        super();
        this.useHttpDns = useHttpDns;
    }

    @Override
    public void onResponseCode(int statusCode, String res) {
    }

    @Override
    public void reportMD5Error(DownloadEntry request, String res) {
    }

    @Override
    public void onNoMemory(DownloadEntry request) {
        Log.i(TAG, "onNoMemory--->" + request.toString());
    }

    @Override
    public void uplodaFile(String destDir, File srcDir) {
    }

    @Override
    public void reportProgressLog(String rand, DownloadEntry entry, String msg, int status, String packageName) {
        Log.i(TAG, "reportProgressLog---> rand_" + rand + "; entry_" + entry + ", status_" + status + ", packageName_" + packageName);
        Log.i(TAG, "msg--->" + msg);

        // Any exception while building or sending the report is caught and printed, so the
        // downloader never sees it.
        try {
            // collects the download report fields that are present
            Map<String, String> pageMap = new HashMap<>();

            if (!TextUtils.isEmpty(rand)) {
                pageMap.put("rand", rand);
            }

            if (!TextUtils.isEmpty(msg)) {
                pageMap.put("msg", msg);
            }

            // Concatenating an int always gives digits, so status is always added.
            String statusStr = "" + status;
            if (!TextUtils.isEmpty(statusStr)) {
                pageMap.put("status", statusStr);
            }

            if (!TextUtils.isEmpty(packageName)) {
                pageMap.put("packagename", packageName);
            }

            String devid = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
            if (!TextUtils.isEmpty(devid)) {
                pageMap.put("devid", devid);
            }

            String channel = ChannelUtils.getChannelCode();
            if (!TextUtils.isEmpty(channel)) {
                // The key is spelled "chanel" as sent.
                pageMap.put("chanel", channel);
            }

            if (entry != null) {
                String url = entry.url;
                if (!TextUtils.isEmpty(url)) {
                    pageMap.put("downurl", url);
                }

                // String concatenation never yields "", so trytimes is added whenever entry is
                // non-null.
                String trytimesStr = "" + entry.trytimes;
                if (!TextUtils.isEmpty(trytimesStr)) {
                    pageMap.put("trytimes", trytimesStr);
                }
            }

            String httpdns = useHttpDns ? "1" : "0";
            pageMap.put("httpdns", httpdns);
            StatisticsApi.sendDownloadStat(pageMap, new LoggingCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
