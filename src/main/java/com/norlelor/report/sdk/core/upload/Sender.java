/*
 * Base sender with the shared upload paths for crash and error tracker records, plus the gate that
 * lets only one feedback send run at a time. Uploads run as UploadTask jobs that hand off to
 * TrackerSender.sendTrackerForm, and sendCrash uses before() to check the crash file. Error
 * records of type _ERROR must pass MAC sampling and a per-day count and interval limit kept
 * through LogRecordSetting, which needs mContext from init. CallbackListenerHelper turns each
 * outcome into IFeedbackResultListener calls and accepts a null listener.
 */
package com.norlelor.report.sdk.core.upload;

import android.content.Context;

import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.recorder.BaseRecorder;
import com.norlelor.report.sdk.core.upload.recorder.IRecorder;
import com.norlelor.report.sdk.core.upload.recorder.RecorderType;
import com.norlelor.report.sdk.core.upload.tracker.TrackerSender;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.LogRecordSetting;
import com.norlelor.report.sdk.helper.StringUtils;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.UploadTask;

import java.io.File;
import java.math.BigInteger;
import java.util.Calendar;

public class Sender {

    public static final String TAG = "Sender";

    /**
     * getSendTrackerFlag needs this to read and write the stored send count, time and date;
     * without a context no _ERROR record is sent.
     */
    public Context mContext;

    /**
     * Static, so one flag is shared by every Sender subclass and instance; it is false while a
     * _FEEDBACK send is in flight.
     */
    public volatile static boolean isFeedbackSendComplete = true;
    /**
     * Non-null while an error upload runs; sendError drops new requests until after() clears it.
     */
    public volatile UploadTask mTrackerTask = null;

    public void init(Context context) {
        mContext = context;
        // Also initializes TrackerSender, which performs the crash and error uploads below.
        TrackerSender.getInstance().init(context);
    }

    /**
     * 判断上一次反馈是否已发送完成，完成则开始新的发送
     *
     * @param listener 反馈结果回调
     * @param recorder Recorder
     * @return 是否可以发送
     */
    public boolean interceptFeedbackSendComplete(IFeedbackResultListener listener, BaseRecorder recorder) {
        GalaLogUtils.i(TAG, "isFeedbackSendComplete = " + isFeedbackSendComplete);
        if (!isFeedbackSendComplete) {
            CallbackListenerHelper.lastsendNotComplete(listener, recorder.getId());
            return false;
        } else {
            // The flag is cleared before beginsendLog. The caller must call
            // resetFeedbackSenderValue when the send ends, or every later feedback is refused.
            isFeedbackSendComplete = false;
            CallbackListenerHelper.beginsendLog(listener, recorder.getId());
            return true;
        }
    }

    public void resetFeedbackSenderValue() {
        GalaLogUtils.i(TAG, "resetFeedbackSenderValue");
        isFeedbackSendComplete = true;
    }

    /**
     * 检查Crash文件后发送Tracker
     */
    public void sendCrash(final UploadExtraInfo extraInfo, final UploadOption option, final IRecorder recorder,
                             final IFeedbackResultListener feedbackResultListener) {
        // Crash uploads have no in-flight guard; each call starts a new task.
        UploadTask crashTask = new UploadTask("tracker-crash");
        crashTask.send(new UploadTask.UploadProcess() {

            @Override
            public void upload() {
                // Uses the overload without a file argument, unlike sendError.
                TrackerSender.getInstance().sendTrackerForm(extraInfo, option, recorder, feedbackResultListener);
            }

            @Override
            public void after() {
            }

            @Override
            public boolean before() {

                // Runtime logs skip the file checks. Any other crash record needs an existing,
                // non-empty file, or nothing is sent.
                if (recorder.isRuntimeLog()) {
                    return true;
                }
                File crash = recorder.getFile();
                if (crash == null) {
                    GalaLogUtils.i(TAG, " file is null,not send Tracker,now return");
                    return false;
                }
                if (!crash.exists()) {
                    GalaLogUtils.i(TAG, " file is not exist,not send Tracker,now return");
                    return false;
                }
                if (crash.length() <= 0) {
                    GalaLogUtils.i(TAG, " file length is 0,now return");
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * 发送Tracker，上一次未完成时不发送
     */
    public void sendError(final UploadExtraInfo extraInfo, final UploadOption option, final IRecorder recorder,
                             final IFeedbackResultListener feedbackResultListener) {
        // A request that arrives while the previous error upload runs is dropped with no listener
        // callback.
        if (mTrackerTask != null) {
            GalaLogUtils.e(TAG, "send error lastUpload not complete");
            return;
        }

        // Only _ERROR records go through sampling and rate limits; _FEEDBACK_AUTO records skip
        // them. The check runs before the task is created because passing it already records the
        // send.
        if (recorder.getRecorderType() == RecorderType._ERROR && !getSendTrackerFlag(recorder.getTracker().getMacAddress())) {
            return;
        }

        mTrackerTask = new UploadTask("tracker-error");
        mTrackerTask.send(new UploadTask.UploadProcess() {
            @Override
            public boolean before() {
                return true;
            }

            @Override
            public void upload() {
                TrackerSender.getInstance().sendTrackerForm(extraInfo, option, recorder, feedbackResultListener, recorder.getFile());
            }

            @Override
            public void after() {
                // Clears the guard so the next error can be sent.
                mTrackerTask = null;
            }
        });
    }


    /**
     * The MAC must fall in a sampled bucket. On the same day, the count must be below
     * sSendToTrackerMaxTimes and more than sIntervalTime seconds must have passed. On a new day
     * the stored date is updated and the count restarts without checks. Passing raises the stored
     * count and time and stores the date, so call this only right before sending.
     */
    private boolean getSendTrackerFlag(String macAddress) {
        // 用户Mac采样，发送ERROR日志限制次数,ERROR日志发送间隔时间

        boolean hit = hitMacAddress(macAddress);
        if (!hit) {
            GalaLogUtils.e(TAG, ">>>>> mac is not hit, don't need to send Tracker");
            return false;
        }

        // Checked after sampling; settings cannot be read or stored without a context.
        if (mContext == null) {
            return false;
        }

        int sendToTrackerMaxTimes = ConfigHelper.sSendToTrackerMaxTimes;
        int intervalTime = ConfigHelper.sIntervalTime;
        GalaLogUtils.d(TAG, ">>>>>maxSize,intervalTime = " + sendToTrackerMaxTimes + "," + intervalTime);


        int curSize = LogRecordSetting.getInstance().getCurrentSendTrackerCount(mContext, 0);
        long preTime = LogRecordSetting.getInstance().getLastSendTrackerTime(mContext, 0);
        // The defaults are count 0, time 0 and today's date. So the very first call lands in the
        // same-day branch with a huge interval and passes.
        String preDate = LogRecordSetting.getInstance().getLastSendTrackerDate(mContext, StringUtils.getDate(null));
        String curDate = StringUtils.getDate(null);
        long curTime = Calendar.getInstance().getTimeInMillis();
        // 一天一Tracker计数

        GalaLogUtils.d("test", ">>>>>test, curSize:" + curSize);
        GalaLogUtils.d("test", ">>>>>test, curTime:" + curTime);
        GalaLogUtils.d("test", ">>>>>test, preTime:" + preTime);
        GalaLogUtils.d("test", ">>>>>test, preDate:" + preDate);

        boolean sameTime = curDate.equals(preDate);
        if (!sameTime) {
            GalaLogUtils.i(TAG, ">>>>> preDate【out】," + curDate + "，reset date");
            LogRecordSetting.getInstance().setLastSendTrackerDate(mContext, curDate);
            // On a new day the count restarts and neither limit is checked; it becomes 1 below.
            curSize = 0;

        } else {
            GalaLogUtils.i(TAG, ">>>>> preDate【in】");
            if (curSize >= sendToTrackerMaxTimes) {
                GalaLogUtils.e(TAG, ">>>>> send Tracker( _ERROR ) Fail -【max number limited】");
                return false;
            }

            // Whole seconds, truncated. Example with sIntervalTime 60 and sSendToTrackerMaxTimes
            // 3: count 2 and a last send 30 s ago gives 30 <= 60, rejected. 61 s later it passes
            // and the count becomes 3, so later sends that day fail the max check. A clock set
            // back gives a negative interval, which is also rejected.
            int interval = (int) ((curTime - preTime) / 1000);
            GalaLogUtils.d("test", ">>>>>interval = " + interval);
            if (interval <= intervalTime) {
                GalaLogUtils.e(TAG, ">>>>> send Tracker( _ERROR ) Fail - 【interval time limited】");
                return false;
            }
        }

        // Storing all three values marks this call as a send even though the upload itself has not
        // yet run.
        curSize++;
        LogRecordSetting.getInstance().setCurrentSendTrackerCount(mContext, curSize);
        LogRecordSetting.getInstance().setLastSendTrackerTime(mContext, curTime);
        LogRecordSetting.getInstance().setLastSendTrackerDate(mContext, curDate);

        return true;
    }

    /**
     * Parses the MAC, colons removed, as hexadecimal and takes the value mod 10. The device is
     * sampled when that digit appears exactly in the comma-separated ConfigHelper.sMacSampling.
     * Example: a MAC ending in 1F with all other bytes zero is 31, remainder 1, so it is hit when
     * the list is 0,1,2. Items must match exactly, so a 1 with spaces around it does not match.
     */
    private boolean hitMacAddress(String macAddress) {
        String macSampling = ConfigHelper.sMacSampling;
        GalaLogUtils.d(TAG, ">>>>>macSampling = " + macSampling);

        boolean hit = false;

        String[] split = macSampling.split(",");

        int remainder = 0;

        try {
            String mac16 = macAddress.replaceAll(":", "");
            BigInteger mac10 = new BigInteger(mac16, 16);
            remainder = mac10.remainder(BigInteger.valueOf(10)).intValue();

            GalaLogUtils.d(TAG, ">>>>>MAC 16 = " + mac16);
            GalaLogUtils.d(TAG, ">>>>>MAC 10 = " + mac10);
            GalaLogUtils.d(TAG, ">>>>>MAC 10,Remainder = " + remainder);
        } catch (Exception e) {
            // A null or non-hex MAC leaves remainder at 0, so the device falls in bucket 0.
            GalaLogUtils.e(TAG, ">>>>>hitMacAddress Exception");
        }

        for (String item : split) {
            if (String.valueOf(remainder).equals(item)) {
                hit = true;
                break;
            }
        }

        return hit;
    }

    public static class CallbackListenerHelper {
        public static void beginsendLog(IFeedbackResultListener listener, String recorderId) {
            if (listener != null) {
                listener.beginsendLog();
            }
        }

        public static void lastsendNotComplete(IFeedbackResultListener listener, String recorderId) {
            if (listener != null) {
                listener.lastsendNotComplete();
                GalaLogUtils.i(TAG, " feedbackResultListener.lastsendNotComplete ,now return");

            }
        }

        /**
         * On failure the fbid goes in the code argument of sendReportFailed, and the message is
         * empty.
         */
        public static void fileUploadFinish(IFeedbackResultListener listener, boolean success, String recorderId, String fbid) {
            if (listener != null) {
                if (success) {
                    listener.sendReportSuccess(fbid, "", "");
                } else {
                    listener.sendReportFailed(fbid, "");
                }
            }
        }
    }


}
