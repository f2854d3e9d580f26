/*
 * Builds and sends a periodic quality-of-service heartbeat as a TimerTask. Each run() reads the
 * current QosInfo, maps the play state to a report type, and takes the drag count and drag time
 * since the previous report from the shared DragWatcher. It then sends a QosReporter report,
 * zeroes the buffer counters and restarts the watcher. Callers feed state through setQosInfo(),
 * setPlayState() and addBufferTime() between runs, and setQosInfo() must come before run(), which
 * dereferences qosInfo without a check. While resendLast is set, run() instead resends the cached
 * lastParams with refreshed buffer figures.
 */
package com.zalnera.qos;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.qos.parser.PlayInfo2;
import com.zalnera.qos.utils.LogUtil2;
import com.zalnera.qos.utils.NetworkUtil2;

import java.util.TimerTask;

public class OnlineTask extends TimerTask{
    public int playState;// 播放状态
    public int reportCode;// 链接码

    /**
     * When true, the next run sends report type 1 with code 0 and clears the flag; every other run
     * sends code 300.
     */
    public boolean pendingReset = false;// 结束暂缓重置状态为初始状态

    public long bufferDuration;// 块缓冲时长
    public int bufferCount;// 块缓冲次数
    public int seekCount;// 拖动次数
    public long seekBufferTime = 0;// 拖动缓冲总时长

    /**
     * While true and lastParams exists, each run resends the cached parameters instead of reading
     * qosInfo.
     */
    public boolean resendLast = false;// 重新发送最新一次的心跳
    /**
     * Replaced on every normal run before sending; its sc, sds and nt start as null and its lt,
     * ilt, dc and dst as "0", so a resend still sends nt as null.
     */
    public QosReporter.ReportParams lastParams = null;

    public Context context;

    /**
     * Static, so all instances share one version name, looked up at most once successfully.
     */
    public static String appVersion;// 应用版本

    public QosInfo qosInfo;

    public DragWatcher molWatcher;
    public PlayInfo2 qosListener = null;
    public String reportType = "5";

    public OnlineTask(Context context, DragWatcher molWatcher) {
        super();
        this.context = context;
        this.molWatcher = molWatcher;
    }

    public void setQosInfo(QosInfo qosInfo) {
        this.qosInfo = qosInfo;
        // seekCount and seekBufferTime are treated as running totals, and run() reports only their
        // change since the watcher's last snapshot.
        this.playState = qosInfo.getPlayState();
        this.seekCount = qosInfo.getSeekCount();
        this.seekBufferTime = qosInfo.getSeekBuffTime();
    }

    @Override
    public void run() {
        try {
            // A resend overwrites sc and sds with the current buffer figures and sets timestamp,
            // which is sent as st, to 300. It returns before the counters are cleared, so they
            // keep growing across resends.
            if (resendLast && lastParams != null) {
                lastParams.sc = bufferCount + "";
                lastParams.sds = bufferDuration + "";
                lastParams.timestamp = "300";
                sendReport(lastParams);
                return;
            }

            LogUtil2.log("实时在线");
            LogUtil2.log("info = " + qosInfo.toString());
            // A state that isPlaying() rejects skips the report and leaves every counter and
            // snapshot untouched.
            if (!isPlaying()) {
                LogUtil2.log("未播放");
                return;
            }

            String platform = qosInfo.getPlatform();

            String modeA;
            String modeC;
            String modeD;
            String ci;
            String bwt;

            if (null != qosInfo) {
                if (null != qosInfo.getParamInfo()) {
                    // Source type 4 gives modeA 2 and any other number gives 0; a non-numeric or
                    // null source type throws NumberFormatException, which the outer catch logs,
                    // and nothing is sent.
                    int src = Integer.valueOf(qosInfo.getParamInfo().getSourceType());
                    if (src == 4) {
                        modeA = "2";
                    } else {
                        modeA = "0";
                    }
                    bwt = qosInfo.getParamInfo().getBwt();
                    modeC = qosInfo.getParamInfo().getParamC();
                    modeD = qosInfo.getParamInfo().getParamD();
                    ci = qosInfo.getParamInfo().getCi();
                } else {
                    // Without param info, the same five values come straight from QosInfo.
                    modeA = qosInfo.getParamA();
                    bwt = qosInfo.getBwt();
                    modeC = qosInfo.getParamC();
                    modeD = qosInfo.getParamD();
                    ci = qosInfo.getCi();
                }
            } else {
                modeA = "";
                modeC = "";
                modeD = "";
                ci = "";
                bwt = "";
            }

            String modeE = qosInfo.getParamE();
            String modeF = qosInfo.getParamF();

            String visitorId =  qosInfo.getVvid() ; // Visitor ID
            String modeB =  qosInfo.getParamB() ;

            String y5Flag =  qosInfo.getY5() ;
            String tec =  qosInfo.getTec() ;
            String sectionId =  qosInfo.getSectionId() ;

            // Whole seconds since the epoch, sent in the G slot rather than as st.
            long t = System.currentTimeMillis() / 1000;
            String time = String.valueOf(t);
            // A non-empty version from QosInfo wins; otherwise the package version name is used,
            // which may be null.
            String appVer = !TextUtils.isEmpty(qosInfo.getAppVersion())?qosInfo.getAppVersion():getAppVersion(context);
            int mPlayStatus = playState;
            if (playState == 8) {// 结束
                mPlayStatus = 8;
            }

            // Mapping: 0 gives 1, 701 gives 2, 7 or 11 give 4, 8 gives 3, and 10 or 5 give 5. 702
            // gives 4 unless the previous type was 3, so a stream that reported 8 keeps sending 3
            // during 702, and any other state keeps the previous reportType.
            if (mPlayStatus == 0) {// 起播
                reportType = "1";
            } else if (mPlayStatus == 701) {// 缓冲
                reportType = "2";
            } else if (mPlayStatus == 7 || mPlayStatus == 11) {
                reportType = "4";
            } else if (mPlayStatus == 8) {// 停/完成
                reportType= "3";
            } else if (mPlayStatus == 10 || mPlayStatus == 5) {
                reportType = "5";
            } else {
                if (!"3".equals(reportType)
                        && mPlayStatus == 702) {// 播放中 702
                    // 停播期间不再覆盖
                    reportType = "4";
                }
            }

            // The reset overrides the mapped type with 1 for exactly one report.
            if (pendingReset) {
                reportType = "1";
                pendingReset = false;// reset finished

                reportCode = 0;
            } else {
                if(reportCode != 300){
                    reportCode = 300;
                }
            }


            LogUtil2.log("p =" + reportType + ", mPlayStatus="
                    + playState + ", mQosInfo.getPlayState=" + qosInfo.getPlayState());

            String tunnel = qosInfo.getTunnel();

            String ft = qosInfo.getFt();
            String romVersion = qosInfo.getRomVersion();
            String romChannel = qosInfo.getRomChannel();
            String swType = qosInfo.getSwType();
            String controlMode = qosInfo.getControlMode();
            String serial = qosInfo.getSerial();
            String deviceType = qosInfo.getDeviceType();
            String apkName = qosInfo.getApkName();
            String userType = qosInfo.getUserType();
            String appId = qosInfo.getAppId();
            String traceId = qosInfo.getTraceId();
            // A null platform throws and the outer catch logs it, so nothing is sent. "atv"
            // selects page dol_launcher2 and anything else selects smart, a static setting that
            // every later QosReporter send uses.
            if(platform == null){
                throw new RuntimeException("plt is null");
            }else if(platform.equals("atv")){
                Md5Util.pageName = "dol_launcher2";
            }else{
                Md5Util.pageName = "smart";
            }
            // 缓存本次参数，供重发使用
            lastParams = new QosReporter.ReportParams(platform,
                    modeA,
                    modeB,
                    visitorId, // Visitor ID
                    modeC, modeD, modeE, modeF, time,
                    reportType,
                    appVer,
                    y5Flag,
                    tunnel,
                    "" + reportCode, null, null, null, ci, "0", "0", "0", "0",
                    tec, ft, bwt, romVersion, romChannel, swType, controlMode,
                    serial, deviceType, apkName, userType,
                    appId,
                    traceId, sectionId);

            LogUtil2.log("OnlineTask.run: molWatcher.lastDragCount="
                    + molWatcher.lastDragCount + ", molWatcher.lastDragTime="
                    + molWatcher.lastDragTime);
            // For example, seekCount 5 with lastDragCount 3 reports dc=2; a negative difference is
            // clamped to 0 below.
            int dragCount = seekCount - molWatcher.lastDragCount;
            long dragTime = seekBufferTime - molWatcher.lastDragTime;
            LogUtil2
                    .log("OnlineTask.run: dc=" + dragCount + ", dst=" + dragTime
                            + ", seekCount=" + seekCount + ", seekBuffTime="
                            + seekBufferTime);
            if (dragCount < 0) {
                dragCount = 0;
            }

            if (dragTime < 0) {
                dragTime = 0;
            }
            // The snapshot advances before sending, and send() swallows its own errors, so these
            // drags are not reported again even if the request fails.
            molWatcher.lastDragCount = seekCount;
            molWatcher.lastDragTime = seekBufferTime;
            String lt = "0";
            String tips = "0";
            // First-play latency is sent once per watcher lifetime. On the first type-1 report, lt
            // becomes firstPlayEnd minus firstPlayStart, e.g. 1500 - 1200 gives 300, ilt becomes 1
            // and hasDragged is set; only the watcher's reset() clears the flag.
            if (molWatcher.hasDragged == false && "1".equals(reportType)) {
                molWatcher.hasDragged = true;
                lt = (molWatcher.firstPlayEnd - molWatcher.firstPlayStart) + "";
                if ("0".equals(lt)) {
                    lt = "0";
                }
                // The cached parameters get the same lt and ilt, so a later resend repeats the
                // first-play values.
                lastParams.lt = "" + (molWatcher.firstPlayEnd - molWatcher.firstPlayStart);
                lastParams.ilt = "1";
                tips = "1";
            }

            // sds 是缓冲时长, sc 缓冲
            LogUtil2.log("bufferDuration=" + bufferDuration
                    + ", bufferCount =" + bufferCount);
            String t0 = reportType;
            String t1 = "" + reportCode;
            String t2 = "" + bufferCount;
            // A negative buffer duration is sent as 0.
            String t3 = bufferDuration >= 0 ? "" + bufferDuration : "0";
            String t4 = NetworkUtil2.getNetworkName(context);
            String t5 = "" + dragCount;
            String t6 = "" + dragTime;

            sendReport(new QosReporter.ReportParams(platform, modeA, modeB, visitorId, modeC, modeD, modeE, modeF, time,
                    t0, appVer, y5Flag, tunnel, t1, t2, t3, t4, ci, lt, tips, t5, t6,
                    tec, ft, bwt, romVersion, romChannel, swType, controlMode,
                    serial, deviceType, apkName, userType,
                    appId,
                    traceId, sectionId));
            // Clearing after each normal send makes every report cover only the interval since the
            // previous one; restart() also zeroes the watcher's drag totals and reopens any open
            // timing from now.
            bufferDuration = 0;
            bufferCount = 0;
            molWatcher.restart();
        } catch (Exception e) {
            LogUtil2.log("" + e);
        }
    }

    public void setPlayState(int playStatus) {
        this.playState = playStatus;
    }

    public void addBufferTime(long bufferingStart, long endTime) {
        bufferCount += 1;
        // The difference is narrowed to int before it is added to the long total, e.g. 1200 - 1000
        // adds 200 and counts one buffering event.
        bufferDuration = bufferDuration + (int) (endTime - bufferingStart);
        LogUtil2.log("endTime=" + endTime + ", bufferingStart ="
                + bufferingStart + ", bufferDuration = " + bufferDuration);
    }

    public void setQosListener(PlayInfo2 qosListener) {
        this.qosListener = qosListener;
    }

    /**
     * 返回app版本号
     */
    private String getAppVersion(Context c) {
        // The lookup runs only while the static cache is null; if it fails, null is returned and
        // the lookup is tried again on the next call.
        if (appVersion == null && c != null) {
            try {
                appVersion = c.getPackageManager().getPackageInfo(
                        c.getPackageName(), 0).versionName;
            } catch (Exception e) {
                LogUtil2.log(e.toString(), e);
            }
        }
        return appVersion;
    }

    public boolean isPlaying() {
        LogUtil2.log("mPlayStatus = " + playState);
        return playState == 0
                || playState == 7
                || playState == 8
                || playState == 11 || playState == 701 || playState == 702;
    }

    private void sendReport(QosReporter.ReportParams p) {
        // A new reporter is made for each report, and send() performs the blocking HTTP request on
        // the thread that runs this task.
        QosReporter reporter = new QosReporter();
        reporter.send(p);

    }
}
