/*
 * Uploads a captured XLog monitor stream on one background thread in two steps. First it posts the
 * tracker's form plus the session groupId to the report URL and takes an id from the JSON reply.
 * Then it sends the stream to the upload URL, tagged with that id and the tracker's biz type. Only
 * one upload may be in flight at a time. The Callback tells the caller when the stream finished,
 * failed or is about to be resent, and retries stop as soon as the owning LogrecordPush is no
 * longer running.
 */
package com.norlelor.report.sdk.push;

import android.text.TextUtils;

import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.core.upload.tracker.Tracker;
import com.norlelor.report.sdk.core.upload.tracker.TrackerConfig;
import com.norlelor.report.sdk.core.upload.tracker.TrackerForm;
import com.norlelor.report.sdk.core.upload.tracker.TrackerSender;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LogrecordPushUpload {
    public final String TAG = "PushUpload@" + Integer.toHexString(this.hashCode());
    /**
     * Timeout in milliseconds (30 s) passed to the form request.
     */
    public final int TIME_OUT = 30000;

    public final String UPDATE_TRACKER_SEPARATION = "&=naja=&";
    public final ExecutorService mService;

    public Future<?> mFuture;
    public LogrecordPush mLogrecordPush = null;

    public LogrecordPushUpload(LogrecordPush p) {
        this.mLogrecordPush = p;
        // A single worker thread keeps uploads strictly sequential.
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
        short TASK_IS_RUNNING = 2;
    }

    public interface Callback {
        void start(XLogMonitorStream stream);
        void success(XLogMonitorStream stream);
        void failed(XLogMonitorStream stream);
        void retryUploadFile(XLogMonitorStream stream);
    }

    /**
     * 开启服务上传日志，进行网络连接可能出现阻塞问题，最好开启线程进行请求
     *
     * @return 返回上传状态
     */
    public short upload(final Tracker tracker, final LogrecordPush.Param param, final XLogMonitorStream stream, final Callback callback) {
        if (tracker == null) {
            GalaLogUtils.e(TAG, "tracker is null");
            return Status.FAILED;
        }

        // An unfinished earlier task makes this call refuse rather than queue, leaving the stream
        // with the caller.
        if (mFuture != null && !mFuture.isDone()) {
            GalaLogUtils.e(TAG, "current has file upload");
            return Status.TASK_IS_RUNNING;
        }

        // Returning SUCCESS below only means the task was queued; the real outcome arrives through
        // the callback.
        mFuture = mService.submit(new Runnable() {
            // Allows one retry, so there are at most two upload attempts per call.
            short retryTimes = 1;

            @Override
            public void run() {
                if (callback != null)
                    callback.start(stream);

                TrackerForm form = TrackerSender.getInstance().getForm(tracker);
                form.add("groupId", param.getGroupId());
                HttpResult result = TrackerSender.getInstance().pushUploadForm(
                        TrackerConfig.getTrackerReportUrl(), form.getKeyValues(), TIME_OUT);

                if (result.success == false) {
                    callback.failed(stream);
                    return;
                }
                String newTracker = result.getStringData();
                if (TextUtils.isEmpty(newTracker)) {
                    callback.failed(stream);
                    return;
                }
                GalaLogUtils.i(TAG, "form response:" + newTracker);

                String id = "";
                boolean canUpdate = false;
                // 判断是否包含追踪器信息
                try {
                    JSONObject dataObj = new JSONObject(newTracker);
                    // The form step is accepted only when the reply's code is "A00000" and its
                    // data object holds a non-empty id. A missing key throws JSONException and
                    // leads to failed.
                    if (TextUtils.equals(dataObj.getString("code"), "A00000")) {
                        JSONObject data = dataObj.getJSONObject("data");
                        if (data != null) {
                            id = data.getString(Constants.KEY_ID);
                            canUpdate = true;
                        }
                    }
                } catch (JSONException e) {
                    canUpdate = false;
                }

                if (canUpdate == false || TextUtils.isEmpty(id)) {
                    callback.failed(stream);
                    return;
                }

                // Trace with every attempt failing: attempt 1 fails, retryTimes is 1 so it drops
                // to 0 and retryUploadFile runs. Attempt 2 fails, retryTimes is 0, the loop breaks
                // and failed is called. If the push stops at any point, the loop also breaks into
                // failed.
                while (true) {
                    if (mLogrecordPush != null && mLogrecordPush.isPushEnable()) {
                        HttpResult uploadResult = TrackerSender.getInstance().pushUploadNew(
                                String.format("%s?id=%s&bizType=%s",
                                        TrackerConfig.getTrackerUploadUrl(), id, tracker.getBizType().toString()), stream);
                        if (uploadResult.success) {
                            if (callback != null)
                                callback.success(stream);
                            return;
                        }
                    } else {
                        break;
                    }

                    // Rechecked after a failed attempt, so a push stopped during the request is
                    // not retried.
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
