/*
 * Uploads a ZipLog from the older XLog path on one background thread, in two steps. First it posts
 * the tracker form with the session groupId to the report URL and reads an id from the JSON reply.
 * Then it sends the ZipLog to the update URL. A file upload counts as done only when its HTTP
 * reply body also carries the code "A00000", and uploadFile itself reports success through the
 * callback. Only one upload runs at a time, and retries end once the owning LogrecordPush stops
 * running.
 */
package com.norlelor.report.sdk.push;

import android.text.TextUtils;

import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;
import com.norlelor.report.sdk.core.upload.tracker.TrackerBIZType;
import com.norlelor.report.sdk.core.upload.tracker.TrackerConfig;
import com.norlelor.report.sdk.core.upload.tracker.TrackerForm;
import com.norlelor.report.sdk.core.upload.tracker.TrackerSender;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.video.log.ZipLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LogrecordPushUploadOld {
    public final String TAG = "PushUploadOld@" + Integer.toHexString(this.hashCode());
    public final int TIME_OUT = 30000;

    public final String UPDATE_TRACKER_SEPARATION = "&=naja=&";
    public final ExecutorService mService;

    public Future<?> mFuture;
    public final LogrecordPush mLogrecordPush;

    public LogrecordPushUploadOld(LogrecordPush p) {
        this.mLogrecordPush = p;
        // A single worker thread, so submitted uploads never overlap.
        this.mService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("logrecord-push-upload");
                return t;
            }
        });
    }

    public interface Status {
        short SUCCESS = 0;
        short FAILED = 1;
        /**
         * 表示有任务已经在执行了
         */
        short TASK_IS_RUNNING = 2;
    }

    public interface Callback {
        void start(ZipLog stream);
        void success(ZipLog stream);
        void failed(ZipLog stream);
        void retryUploadFile(ZipLog stream);
    }

    /**
     * Returns true only when the request succeeded, the body parses as JSON with code "A00000",
     * and a callback is present to receive success. Any other case, including a parse error,
     * returns false so the caller may retry.
     */
    private boolean uploadFile(String url, TrackerBIZType type, String id, ZipLog zipLog, Callback callback) {
        HttpResult httpResult = TrackerSender.getInstance()
                .pushUploadOld(url, type, id, zipLog);
        if (httpResult.success) {
            String result = httpResult.getStringData();
            if (TextUtils.isEmpty(result) == false) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if (code.equals("A00000") && callback != null) {
                        callback.success(zipLog);
                        return true;
                    }
                } catch (JSONException e) {
                }
            }
        }
        return false;
    }

    /**
     * 开启服务上传日志，进行网络连接可能出现阻塞问题，最好开启线程进行请求
     *
     * @return 返回上传状态
     */
    public short upload(final Tracker tracker, final LogrecordPush.Param param, final ZipLog stream, final Callback callback) {
        if (tracker == null) {
            GalaLogUtils.e(TAG, "tracker is null");
            return Status.FAILED;
        }

        // An unfinished earlier task makes this call return TASK_IS_RUNNING without queuing
        // anything.
        if (mFuture != null && !mFuture.isDone()) {
            GalaLogUtils.e(TAG, "current has file upload");
            return Status.TASK_IS_RUNNING;
        }

        // Returning SUCCESS after this only means the task was queued; results come through the
        // callback.
        mFuture = mService.submit(new Runnable() {
            // Allows one retry, so there are at most two uploadFile calls per upload.
            short retryTimes = 1;

            @Override
            public void run() {
                if (callback != null)
                    callback.start(stream);

                TrackerForm form = TrackerSender.getInstance().getForm(tracker);
                form.add("groupId", param.getGroupId());
                HttpResult result = TrackerSender.getInstance().pushUploadForm(
                        TrackerConfig.getTrackerReportUrl(), form.getKeyValues(), TIME_OUT);
                // Logs the raw form reply before its success flag is checked.
                GalaLogUtils.i(TAG, "form response:", result.toString(), ",", result.getStringData());
                if (result.success == false) {
                    callback.failed(stream);
                    return;
                }
                String newTracker = result.getStringData();
                if (TextUtils.isEmpty(newTracker)) {
                    callback.failed(stream);
                    return;
                }

                String id = "";
                boolean canUpdate = false;
                // 判断是否包含追踪器信息
                try {
                    JSONObject dataObj = new JSONObject(newTracker);
                    // Proceeds only if code equals "A00000" and data holds a non-empty id. A
                    // JSONException leaves canUpdate false.
                    if (TextUtils.equals(dataObj.getString("code"), "A00000")) {
                        JSONObject data = dataObj.getJSONObject("data");
                        if (data != null) {
                            id = data.getString(Constants.KEY_ID);
                            canUpdate = true;
                        }
                    }
                } catch (JSONException e) {
                }

                if (canUpdate == false || TextUtils.isEmpty(id)) {
                    callback.failed(stream);
                    return;
                }

                // Example: the first uploadFile returns false, retryTimes goes from 1 to 0 and
                // retryUploadFile runs. The second returns false, retryTimes is 0, so the loop
                // exits and failed runs. A stopped push exits the loop at either check.
                while (true) {
                    if (mLogrecordPush != null && mLogrecordPush.isPushEnable()) {
                        if (uploadFile(TrackerConfig.getTrackerUpdateUrl(), tracker.getBizType(), id, stream, callback)) {
                            return;
                        }
                    } else {
                        break;
                    }

                    if (mLogrecordPush == null || mLogrecordPush.isPushEnable() == false) {
                        break;
                    } else if (retryTimes <= 0) {
                        break;
                    }
                    retryTimes -= 1;
                    if (callback != null)
                        callback.retryUploadFile(stream);
                }

                if (callback != null)
                    callback.failed(stream);
            }
        });

        return Status.SUCCESS;
    }
}
