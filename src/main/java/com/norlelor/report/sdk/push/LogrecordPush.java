/*
 * Runs one push session at a time. startPush records the Param, stamps its start time, starts the
 * log monitor through a proxy chosen once at construction, and reports start, update or error to
 * the listener. Upload threads read the volatile running flag to decide whether to keep uploading.
 * isPushTimeOut compares the stamped start time with the Param's day count. startPush and stopPush
 * are synchronized, so a stop triggered from the monitor callback cannot interleave with a start.
 * Call initPush first, because every notification is skipped while the listener is null.
 */
package com.norlelor.report.sdk.push;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LogrecordPush implements ILogrecordPush {
    public final String TAG = "Push@" + Integer.toHexString(this.hashCode());

    public Param mParam = null;
    public volatile boolean mIsPushRunning = false;
    public LogrecordPushListener mPushListener = null;
    public final LogrecordXlogPushProxy mLogrecordXlogPushProxy;

    /**
     * The proxy is fixed for the object's lifetime; the old or new XLog path is picked once here
     * from XLogManager.
     */
    public LogrecordPush() {
        // 从xlog配置中判断是跑新版本代码还是老版本代码
        mLogrecordXlogPushProxy = XLogManager.isUseOldXlog() ? new LogrecordXlogPushOld(this) : new LogrecordXlogPushNew(this);
    }

    @Override
    public void initPush(LogrecordPushListener pushListener) {
        this.mPushListener = pushListener;
    }

    @Override
    public boolean isPushEnable() {
        return mIsPushRunning;
    }

    public boolean isPushTimeOut() {
        // Timed out once more than day whole days have passed since startTime. For example, day=1
        // and startTime=T gives true once now exceeds T + 86,400,000 ms. Returns false when no
        // Param is held.
        return this.mParam != null && (System.currentTimeMillis() - this.mParam.startTime) > TimeUnit.DAYS.toMillis(this.mParam.day);
    }

    @Override
    public synchronized void startPush(Param param) {
        GalaLogUtils.i(TAG, "startPush,", param == null ? "param is null" : param.toString());
        if (param == null) {
            return;
        }

        try {
            // mParam is replaced before the timeout check, so an expired Param stays held even
            // after the early return below.
            this.mParam = param;
            // A zero start time means a new session. Only a Param that already carries a start
            // time, such as one rebuilt by parsePushParam, can be rejected as expired here.
            if (param.getStartTime() != 0 && isPushTimeOut()) {
                if (mPushListener != null) {
                    mPushListener.onPushError();
                }
                return;
            }

            if (this.mParam.getStartTime() == 0)
                this.mParam.setStartTime(System.currentTimeMillis());
            // The monitor is started only on the first call. A later call while running just swaps
            // the Param and reports onPushUpdate.
            if (!mIsPushRunning) {
                // xlog监控开启时，默认认为处于调试模式
                XLog.setDebugOut(true);
                if (!mLogrecordXlogPushProxy.startMonitor()) {
                    // Thrown so the catch below clears the running flag and reports onPushError.
                    throw new RuntimeException("monitor start failed");
                }
            }

            if (mPushListener != null) {
                if (mIsPushRunning) {
                    mPushListener.onPushUpdate(this.mParam);
                } else {
                    mPushListener.onPushStart(this.mParam);
                }
            }
            // Set after the listener call, so onPushStart runs while isPushEnable still returns
            // false.
            mIsPushRunning = true;
        } catch (Throwable throwable) {
            mIsPushRunning = false;
            if (mPushListener != null) {
                mPushListener.onPushError();
            }
        }
    }

    @Override
    public synchronized void stopPush(Param param, boolean isTimeOut) {
        GalaLogUtils.i(TAG, "stopPush, currentTime=", System.currentTimeMillis());

        // Clearing the running flag makes upload loops on other threads stop retrying. The session
        // state is cleared and the listener told even when stopMonitor throws.
        try {
            XLog.setDebugOut(false);
            mIsPushRunning = false;
            mLogrecordXlogPushProxy.stopMonitor();
        } catch (Throwable err) {
            mIsPushRunning = false;
            mParam = null;
            if (mPushListener != null) {
                mPushListener.onPushStop(null, isTimeOut);
            }
            return;
        }
        mIsPushRunning = false;
        mParam = null;
        if (mPushListener == null) {
            return;
        }

        mPushListener.onPushStop(null, isTimeOut);
    }

    /**
     * 日志补推参数类
     */
    public static class Param {
        public static final int PUSH_OFF = 0;
        public static final int PUSH_ON = 1;

        public final String groupId;
        public long startTime = 0;
        public final int day;//持续天数，小于等于0时默认1天
        public final int status;//1 开启 0 -- 关闭监控

        public Param(int status, String groupId, int day) {
            this.groupId = groupId;
            // Non-positive day counts become 1, so the timeout window is at least one day.
            this.day = day <= 0 ? 1 : day;
            this.status = status;
        }

        public int getDay() {
            return day;
        }

        public String getGroupId() {
            return groupId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Produces the JSON shape that parsePushParam reads back.
         */
        public String toJsonString() {
            HashMap<String, Object> map = new HashMap<>(4);
            map.put("status", status);
            map.put("groupId", groupId);
            map.put("startTime", startTime);
            map.put("day", day);
            return new JSONObject(map).toString();
        }

        @Override
        public String toString() {
            return "Param{" +
                    "groupId='" + groupId + '\'' +
                    ", startTime=" + startTime +
                    ", day=" + day +
                    '}';
        }

        /**
         * 根据jsonStr，生成PushParam
         *
         * @param jsonStr json字符串
         * @return PushParam
         */
        public static Param parsePushParam(String jsonStr) {
            // Returns null for null input, or when status, groupId or day is missing or of the
            // wrong type.
            if (jsonStr == null) {
                return null;
            }
            try {
                JSONObject obj = new JSONObject(jsonStr);
                Param param = new Param(
                        obj.getInt("status"),
                        obj.getString("groupId"),
                        obj.getInt("day"));

                // A stored startTime of 0 becomes the current time. When the key is absent it
                // stays 0, and startPush stamps it instead.
                if (obj.has("startTime")) {
                    long startTime = obj.optLong("startTime", 0);
                    param.setStartTime(startTime == 0 ? System.currentTimeMillis() : startTime);
                }
                return param;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
