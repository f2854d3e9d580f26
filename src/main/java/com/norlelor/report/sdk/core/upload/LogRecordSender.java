/*
 * Routes an old-style Recorder to the upload path its type needs. It uses the crash and error
 * senders inherited from Sender, through one shared instance.
 */
package com.norlelor.report.sdk.core.upload;

import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

public class LogRecordSender extends Sender {

    public static final String TAG = "LogRecordSender";
    /**
     * Created eagerly when the class loads, so getInstance normally returns this object; a new one
     * is built only if this public field is set to null.
     */
    public static LogRecordSender mInstance = new LogRecordSender();

    public static LogRecordSender getInstance() {
        if (mInstance == null) {
            mInstance = new LogRecordSender();
        }
        return mInstance;
    }

    /**
     * 发送Recorder
     */
    public void sendRecorder(final UploadExtraInfo extraInfo, final UploadOption option, final Recorder recorder, final IFeedbackResultListener feedbackResultListener) {
        GalaLogUtils.i(TAG, "RecorderType = " + recorder.getRecorderType().toString());
        // _FEEDBACK_AUTO shares the error path. Any other type only logs an error, and nothing is
        // sent.
        switch (recorder.getRecorderType()) {
            case _CRASH:
                sendCrash(extraInfo, option, recorder, feedbackResultListener);
                break;

            case _FEEDBACK_AUTO:
            case _ERROR:
                sendError(extraInfo, option, recorder, feedbackResultListener);
                break;

            default:
                GalaLogUtils.e(TAG, "unknown type", recorder.getRecorderType());
                break;
        }
    }
}
