/*
 * Contract for a push session that is started, updated and stopped with a Param, and for the
 * listener that receives those lifecycle events and supplies the Recorder whose tracker the
 * uploads use.
 */
package com.norlelor.report.sdk.push;

import com.norlelor.report.sdk.core.upload.recorder.Recorder;

public interface ILogrecordPush {
    void initPush(LogrecordPushListener pushListener);
    boolean isPushEnable();
    void startPush(LogrecordPush.Param param);
    void stopPush(LogrecordPush.Param param, boolean isTimeOut);

    interface LogrecordPushListener {
        /**
         * 补推开始
         */
       void onPushStart(LogrecordPush.Param param);
        /**
         * 补推日志更新。如：时间更新、GroupId更新
         */
       void onPushUpdate(LogrecordPush.Param param);

        /**
         * 补推结束
         */
       void onPushStop(LogrecordPush.Param param, boolean isTimeOut);

        /**
         * 补推出错或已超时
         */
       void onPushError();

       Recorder getRecoder();
    }
}
