package com.norlelor.report.sdk.core.upload;

import android.content.Context;

import com.norlelor.report.sdk.config.UploadCoreConfig;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.recorder.NewRecorder;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

/**
 * Default Upload Core
 */
public class XUploadCore {
    public static final String TAG = "XUploadCore";

    /**
     * Init for default upload core
     * @param context application context
     */
    public static void init(Context context) {
        // Uses a default UploadCoreConfig, so the static settings below take that config's field
        // values.
        init(context, new UploadCoreConfig());
    }

    /**
     * Init for default upload core
     * @param context application context
     * @param config init config
     */
    public static void init(Context context, UploadCoreConfig config) {
        // Copied into process-wide static fields before either sender is initialised. A later init
        // call overwrites them for every caller.
        ConfigHelper.sTraceSize = config.traceSize;
        ConfigHelper.sSendToTrackerMaxTimes = config.sendToTrackerMaxTimes;
        ConfigHelper.sIntervalTime = config.intervalTime;
        ConfigHelper.sMacSampling = config.macSampling;
        ConfigHelper.sIsUploadBufferOnly = config.isUploadOnlyBuffer;
        // Both senders are initialised because Recorder uploads go through LogRecordSender and
        // NewRecorder uploads go through NewLogRecordSender.
        LogRecordSender.getInstance().init(context);
        NewLogRecordSender.getInstance().init(context);
    }

    /**
     * Send recorder and trace to server
     * @param extraInfo custom info
     * @param option option
     * @param recorder recorder
     * @param listener result listener
     */
    public static void sendRecorder(UploadExtraInfo extraInfo, UploadOption option, Recorder recorder, IFeedbackResultListener listener) {
        GalaLogUtils.i(TAG, "sendRecorder");
        // Java picks the overload from the compile-time type of the recorder argument, so a
        // Recorder always goes through LogRecordSender here.
        LogRecordSender.getInstance().sendRecorder(extraInfo, option, recorder, listener);
    }

    /**
     * Send recorder and trace to server
     * @param extraInfo custom info
     * @param option option
     * @param recorder recorder
     * @param listener result listener
     */
    public static void sendRecorder(UploadExtraInfo extraInfo, UploadOption option, NewRecorder recorder, IFeedbackResultListener listener) {
        GalaLogUtils.i(TAG, "sendNewRecorder");
        // A NewRecorder is sent without a caller-given feedback id.
        NewLogRecordSender.getInstance().sendRecorder(extraInfo, option, recorder, listener);
    }

    /**
     * Send recorder and trace to server
     * @param fbId feedback Id
     * @param extraInfo extra info
     * @param option option
     * @param recorder recorder
     * @param listener result listener
     */
    public static void sendRecorder(String fbId, UploadExtraInfo extraInfo, UploadOption option, NewRecorder recorder, IFeedbackResultListener listener) {
        GalaLogUtils.i(TAG, "sendNewRecorder fbid=", fbId);
        // The caller-supplied fbId is passed through unchanged to the id-aware send.
        NewLogRecordSender.getInstance().sendRecorderWithId(fbId, extraInfo, option, recorder, listener);
    }
}
