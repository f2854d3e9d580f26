/*
 * Sends NewRecorder reports. Crash and error records go through the inherited Sender tracker
 * uploads, while feedback records first post a form through NewFeedbackSender and then upload log
 * files under the feedback id the server returns. Plain feedback runs on a one-thread executor and
 * is gated by Sender's static isFeedbackSendComplete flag, which interceptFeedbackSendComplete
 * clears and the task's finally block sets again. Disk feedback runs as an UploadTask guarded by
 * mFeedBackDiskTask, and the current XLog mode picks a multi-file or single-file upload. Results
 * reach the caller through IFeedbackResultListener and are also recorded as pingbacks and snapped
 * errors in XLogCore.
 */
package com.norlelor.report.sdk.core.upload;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.core.log.LogRecordPingbackParam;
import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.feedback.NewFeedbackEntry;
import com.norlelor.report.sdk.core.upload.feedback.NewFeedbackSender;
import com.norlelor.report.sdk.core.upload.recorder.NewRecorder;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.UploadTask;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NewLogRecordSender extends Sender {

    public static final String TAG = "NewLogRecordSender";

    /**
     * One worker thread, so queued feedback uploads run one after another in submission order.
     */
    public static final int POOL_SIZE = 1;

	/**
	 * Created eagerly at class load; getInstance builds a new one only if this public field is set
	 * to null.
	 */
	public static NewLogRecordSender mInstance = new NewLogRecordSender();
    /**
     * Non-null while a disk feedback upload is running; sendRecorder uses it to turn away a second
     * _FEEDBACK_DISK request, and the task's after() clears it.
     */
    public UploadTask mFeedBackDiskTask = null;
    /**
     * Context handed to the old-xlog upload calls in sendFeedback and sendRecorderWithId; set by
     * init.
     */
    public Context mContext;

    public final ExecutorService mExecutor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
        public final AtomicInteger mThreadIndex = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable run) {
            // Threads are named Tracker1/1, Tracker2/1 and so on; the counter keeps growing if the
            // pool has to replace a thread.
            String name = "Tracker" + mThreadIndex.incrementAndGet() + "/" + POOL_SIZE;
            return new Thread(run, name);
        }
    });

    public static NewLogRecordSender getInstance() {
        if (mInstance == null) {
            mInstance = new NewLogRecordSender();
        }
        return mInstance;
    }

    @Override
    public void init(Context context){
        // Stores the context that the old-xlog uploads below pass to NewFeedbackSender.
        this.mContext = context;
    }

    /**
     * 发送Recorder
     */
    public void sendRecorder(final UploadExtraInfo extraInfo, final UploadOption option, final NewRecorder recorder, final IFeedbackResultListener feedbackResultListener) {
        GalaLogUtils.i(TAG, "RecorderType = " + recorder.getRecorderType().toString());
        // Crash and error types reuse Sender's tracker uploads. _FEEDBACK and _FEEDBACK_DISK each
        // have their own in-flight guard, and any other type is ignored.
        switch (recorder.getRecorderType()) {
            case _CRASH:
                sendCrash(extraInfo, option, recorder, feedbackResultListener);
                break;

            case _FEEDBACK_AUTO:
            case _ERROR:
                sendError(extraInfo, option, recorder, feedbackResultListener);
                break;

            case _FEEDBACK:
                // While an earlier feedback send is unfinished, this tells the listener
                // lastsendNotComplete and returns false. Otherwise it clears the shared flag and
                // calls beginsendLog, so every path below must set the flag back.
                if (!interceptFeedbackSendComplete(feedbackResultListener, recorder)) {
                    return;
                }
                if (mExecutor != null) {
                    try {
                        mExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sendFeedbackInner(extraInfo, option, recorder, feedbackResultListener);
                                } finally {
                                    // Runs even if the upload throws, so one failed send does not
                                    // block all later feedback.
                                    resetFeedbackSenderValue();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        GalaLogUtils.e(TAG, e.getMessage());
                        // execute can throw, for example RejectedExecutionException after
                        // shutdown. The flag is reset here because the task will never run to
                        // reset it.
                        resetFeedbackSenderValue();
                    }

                } else {
                    GalaLogUtils.e(TAG, "feedback mExecutor=null");
                    resetFeedbackSenderValue();
                }
                break;

            case _FEEDBACK_DISK:

                // Disk feedback uses its own guard instead of the shared flag, so a disk upload
                // and a normal feedback upload do not block each other.
                if (mFeedBackDiskTask != null) {
                    GalaLogUtils.e(TAG, "upload feedback disk is running");
                    CallbackListenerHelper.lastsendNotComplete(feedbackResultListener, recorder.getId());
                    return;
                }
                CallbackListenerHelper.beginsendLog(feedbackResultListener, recorder.getId());
                mFeedBackDiskTask = new UploadTask("feed-disk");
                mFeedBackDiskTask.send(new UploadTask.UploadProcess() {

                    @Override
                    public void upload() {
                        // In COMPRESS_DISK mode the files under ConfigHelper.sDiskRootPath are
                        // sent with uploadMultiDiskFile; any other mode uses the normal feedback
                        // path.
                        if (XLogManager.getCurrentMode() == XLogConfig.XLogMode.COMPRESS_DISK) {
                            sendFeedbackMultiFile(extraInfo, option, recorder, feedbackResultListener);
                        } else {
                            sendFeedbackInner(extraInfo, option, recorder, feedbackResultListener);
                        }
                    }

                    @Override
                    public void after() {
                        // Clears the guard so the next _FEEDBACK_DISK request can start.
                        mFeedBackDiskTask = null;
                    }

                    @Override
                    public boolean before() {
                        return true;
                    }
                });
                break;

            default:
                break;
        }
    }
    /**
     * Uploads the log file for a feedback id the caller already has, so no form is posted. An
     * empty fbid, or a null extra info or option, fails at once with code -1 and nothing is
     * uploaded. Otherwise the listener gets beginsendLog and then success or failure from the
     * upload. This path checks neither the shared feedback flag nor mFeedBackDiskTask.
     */
    public void sendRecorderWithId(final String fbid, final UploadExtraInfo uploadExtraInfo, final UploadOption option,
                                   final NewRecorder recorder, final IFeedbackResultListener feedbackResultListener) {
        if (TextUtils.isEmpty(fbid)) {
            if (feedbackResultListener != null) {
                feedbackResultListener.sendReportFailed("-1", "fbid is empty");
            }
            return;
        }
        if (uploadExtraInfo == null || option == null) {
            if (feedbackResultListener != null) {
                feedbackResultListener.sendReportFailed("-1", "extrainfo and option can not be null");
            }
            GalaLogUtils.e(TAG, "extrainfo and option can not be null");
            return;
        }
        CallbackListenerHelper.beginsendLog(feedbackResultListener, recorder.getId());
        UploadTask feedbackTask = new UploadTask("feedback-withid");
        feedbackTask.send(new UploadTask.UploadProcess() {

            @Override
            public void upload() {
                // The file name comes from the feedback entry, unlike sendFeedback, which passes
                // null.
                String filePath = recorder.getFeedbackEntry().getFileName();
                HttpResult feedbackRet = null ;
                if(XLogManager.isUseOldXlog()) {
                	// With the old xlog a snapshot is taken before the upload, as sendFeedback
                	// also does.
                	XLogManager.snapshot();
                	feedbackRet = NewFeedbackSender.uploadNormalFeedbackLogFileOld(mContext, recorder.getFeedback().getEntry(), fbid, uploadExtraInfo, option, filePath);
                } else {
                	feedbackRet = NewFeedbackSender.uploadNormalFeedbackLogFile(fbid, uploadExtraInfo, option, filePath);
                }
                if(feedbackResultListener != null) {
                    if(feedbackRet.success) {
                        // Success reports the caller's fbid with an empty short id and IP, since
                        // there is no form response on this path.
                        feedbackResultListener.sendReportSuccess(fbid, "", "");
                    } else {
                        feedbackResultListener.sendReportFailed("-1", feedbackRet.getErrMsg());
                    }
                }
                // On this path only MULTI_SCREEN entries also upload the error file.
                if (recorder.getFeedbackEntry() == NewFeedbackEntry.MULTI_SCREEN) {
                    NewFeedbackSender.uploadErrorFile(fbid, recorder.getFeedbackEntry());
                }
            }

            @Override
            public void after() {
            }

            @Override
            public boolean before() {
                return true;
            }
        });
    }

    /**
     * Posts the form, then uploads the log file under the returned fbid
     * (responseEntity.getInfo()). The upload runs only when extra info and option are non-null and
     * the code equals NEW_FEEDBACK_RESPONSE_SUCCESS_CODE. The listener hears only the form result,
     * from sendForm; the log upload result goes to a FEEDBACK_LOG pingback, and a failed new-xlog
     * upload is also snapped as a LOGRECORD error.
     */
    private void sendFeedback(final UploadExtraInfo extraInfo, final UploadOption option, final NewRecorder recorder, final IFeedbackResultListener feedbackResultListener) {
        ResponseEntity responseEntity = sendForm(recorder, extraInfo, option, feedbackResultListener);
        HttpResult feedbackRet = null;
        if(extraInfo != null && option != null && TextUtils.equals(responseEntity.getCode(), Constants.NEW_FEEDBACK_RESPONSE_SUCCESS_CODE)) {
            LogRecordPingbackParam trackParam = LogRecordPingbackParam.create(LogRecordPingbackType.FEEDBACK_LOG)
                    .fbid(responseEntity.getInfo())
                    .feedbackType(recorder.getFeedbackEntry().getType());
            if (XLogManager.isUseOldXlog()) {
                XLogManager.snapshot();
                feedbackRet = NewFeedbackSender.uploadNormalFeedbackLogFileOld(mContext, recorder.getFeedback().getEntry(), responseEntity.getInfo(), extraInfo, option, null);

            } else {
                feedbackRet = NewFeedbackSender.uploadNormalFeedbackLogFile(responseEntity.getInfo(), extraInfo, option, null);
                if (!feedbackRet.success) {
                    XLogCore.getInstanceInner().snapError(ErrorType.LOGRECORD, "upload normal log file error");
                }
            }
            XLogCore.getInstanceInner().pingback(trackParam.result(feedbackRet.success).errorReason(feedbackRet.getErrMsg()));
            // Network-diagnose and suggestion feedback skip the error file upload; every other
            // entry sends it under the same fbid.
            if (recorder.getFeedbackEntry() != NewFeedbackEntry.NETDIAGNOSE_FEEDBACK && recorder.getFeedbackEntry() != NewFeedbackEntry.SUGGEST_FEEDBACK) {
                NewFeedbackSender.uploadErrorFile(responseEntity.getInfo(), recorder.getFeedbackEntry());
            }
        }
    }

    /**
     * Sends the feedback. For click and menu entries, normal or child, it then sends a second
     * feedback for the last-log temp file if that file exists, and deletes the file afterwards.
     * The entry is read before the first send, and the second send relabels the feedback's entry.
     */
    private void sendFeedbackInner(final UploadExtraInfo extraInfo, final UploadOption option, final NewRecorder recorder, final IFeedbackResultListener feedbackResultListener) {
        NewFeedbackEntry entry = recorder.getFeedbackEntry();
        sendFeedback(extraInfo, option, recorder, feedbackResultListener);
        if (entry == NewFeedbackEntry.CLICK_FEEDBACK || entry == NewFeedbackEntry.MENU_FEEDBACK
                || entry == NewFeedbackEntry.CLICK_FEEDBACK_CHILD || entry == NewFeedbackEntry.MENU_FEEDBACK_CHILD) {
            String lastLogTempFilePath = ConfigHelper.sLastLogTempFilePath;
            if (!TextUtils.isEmpty(lastLogTempFilePath)) {
                File lastLogTempFile = new File(lastLogTempFilePath);
                if (lastLogTempFile.exists()) {
                    // CLICK_FEEDBACK and MENU_FEEDBACK become ADDTIONAL_FEEDBACK; the two child
                    // entries become ADDTIONAL_FEEDBACK_CHILD.
                    String addtionalType = entry == NewFeedbackEntry.CLICK_FEEDBACK || entry == NewFeedbackEntry.MENU_FEEDBACK
                            ? NewFeedbackEntry.ADDTIONAL_FEEDBACK.toString() : NewFeedbackEntry.ADDTIONAL_FEEDBACK_CHILD.toString();
                    recorder.getFeedback().setEntry(addtionalType);
                    // A null listener keeps the caller from getting a second set of form
                    // callbacks; this posts a separate form with its own response.
                    sendFeedback(extraInfo, option, recorder, null);
                    // Deleted whatever the second send's result, so the temp file is sent at most
                    // once.
                    lastLogTempFile.delete();
                }
            }
        }
    }

    /**
     * Disk-mode feedback posts the form and uploads the files under ConfigHelper.sDiskRootPath
     * under the returned fbid. If that upload fails, it falls back to the normal log file upload.
     */
    private void sendFeedbackMultiFile(final UploadExtraInfo extraInfo, final UploadOption option, final NewRecorder recorder, final IFeedbackResultListener feedbackResultListener) {
        ResponseEntity responseEntity = sendForm(recorder, extraInfo, option, feedbackResultListener);
        HttpResult chunkRet = null;
        if (extraInfo != null && option != null && TextUtils.equals(responseEntity.getCode(), Constants.NEW_FEEDBACK_RESPONSE_SUCCESS_CODE)) {
            chunkRet = NewFeedbackSender.uploadMultiDiskFile(ConfigHelper.sDiskRootPath, responseEntity, extraInfo, option);
            // The listener hears the multi-file result before any fallback runs, so a fallback
            // that succeeds is not reported to it. On success this is a second sendReportSuccess,
            // after the form one from sendForm.
            CallbackListenerHelper.fileUploadFinish(feedbackResultListener, chunkRet.success, recorder.getId(), responseEntity.getInfo());
            if (!chunkRet.success) {
                XLogCore.getInstance().snapError(ErrorType.LOGRECORD, "upload multi disk file failed");
                GalaLogUtils.e(TAG, "disk upload failed,upload feedback data");
                chunkRet = NewFeedbackSender.uploadNormalFeedbackLogFile(responseEntity.getInfo(), extraInfo, option, null);
                if (!chunkRet.success) {
                    XLogCore.getInstance().snapError(ErrorType.LOGRECORD, "upload normal log file error");
                }
            }
            // The pingback carries the final result: the fallback's when it ran, otherwise the
            // multi-file upload's.
            XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(LogRecordPingbackType.FEEDBACK_LOG)
                    .feedbackType(recorder.getFeedbackEntry().getType())
                    .fbid(responseEntity.getInfo()).result(chunkRet.success).errorReason(chunkRet.getErrMsg()));
            NewFeedbackSender.uploadErrorFile(responseEntity.getInfo(), recorder.getFeedbackEntry());
        } else {
            // Form failure or a null extra info or option also gets fileUploadFinish(false). That
            // calls sendReportFailed with the fbid in the code argument.
            CallbackListenerHelper.fileUploadFinish(feedbackResultListener, false, recorder.getId(), responseEntity.getInfo());
        }
    }

    /**
     * Posts the feedback form and reports the result. Success needs an exact match of the response
     * code with NEW_FEEDBACK_RESPONSE_SUCCESS_CODE, so a null code fails. On success getInfo() is
     * the fbid the callers use for later uploads; on failure it is passed as the error reason.
     * Either way a FEEDBACK_FORM pingback is sent, and the entity is returned for the caller to
     * check again.
     */
    private ResponseEntity sendForm(NewRecorder recorder, UploadExtraInfo extraInfo, UploadOption option, IFeedbackResultListener feedbackResultListener) {
        ResponseEntity responseEntity = NewFeedbackSender.sendForm(recorder.getFeedback(), extraInfo, option);
        LogRecordPingbackParam trackParam = LogRecordPingbackParam.create(LogRecordPingbackType.FEEDBACK_FORM)
                .feedbackType(recorder.getFeedbackEntry().getType());
        if (!TextUtils.equals(responseEntity.getCode(), Constants.NEW_FEEDBACK_RESPONSE_SUCCESS_CODE)) {
            if (feedbackResultListener != null) {
                feedbackResultListener.sendReportFailed(responseEntity.getCode(), responseEntity.getInfo());
            }
            XLogCore.getInstanceInner().snapError(ErrorType.LOGRECORD, "sendFeedbackMultiFile form failed");
            XLogCore.getInstanceInner().pingback(trackParam.failed().errorReason(responseEntity.getInfo()));
        } else {
            if (feedbackResultListener != null) {
                feedbackResultListener.sendReportSuccess(responseEntity.getInfo(), responseEntity.getShortID(), responseEntity.getIp());
            }

            XLogCore.getInstanceInner().pingback(trackParam.success().fbid(responseEntity.getInfo()));
        }
        return responseEntity;
    }
}
