/*
 * Collects statistics for one play at a time and reports them as an HTTP GET. init fills a static
 * map of fixed device parameters, merged with any external ones. onPreStarted opens a fresh
 * PlayInfoStatistics and a start time, and the buffering and button callbacks add to its counters.
 * onError or onVideoStoped then merges the fixed map with those counters, and a new thread turns
 * the result into a URL and sends it. Every callback other than onPreStarted does nothing while no
 * statistics object exists yet.
 */
package com.ixraren.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.ixraren.statistic.parameters.BipAPPType;
import com.ixraren.statistic.parameters.PlayInfoStatistics;
import com.ixraren.statistic.utils.BipToolsHelper;
import com.ixraren.statistic.utils.CountLogUtil;
import com.ixraren.statistic.utils.L;

import java.util.HashMap;

/**
 * 统计管理类
 */

public class StatisticsManager implements StatisticsCallback {
    
    private static final String VALUE_BRIDGE_STR = ":";

    /**
     * Checked only in send, so turning it off stops reports while the callbacks keep counting.
     */
    private static boolean enable = true;
    public static final String TAG = "StatisticsManager";
    /**
     * Joins successive bbt values in onBufferingEnd.
     */
    private static final String MULTIPARAMS_BRIDGE_STR = "|";
    /**
     * Kept apart from the fixed map so that parameters added before init still get merged when
     * init runs.
     */
    private static HashMap<String, String> externalParaMap;

    /**
     * Read again on every report, when buildParameters refreshes the WiFi MAC.
     */
    private static Context ctx;
    /**
     * Replaced by each onPreStarted and never set back to null, so once a play has started the
     * callbacks keep updating the latest object.
     */
    private PlayInfoStatistics infoStatistics;
    /**
     * Wall-clock millis when the latest buffering began; onBufferingEnd measures from it and
     * onVideoStoped sets it to 0.
     */
    private long bufferingStart;
    private static HashMap<String, String> fixedParametersMap;
    /**
     * Wall-clock millis of the latest onPreStarted, used as the base for startUpTimes and
     * watchTime; it becomes 0 after onVideoStoped reports.
     */
    private long onPreStarted;
    private static String source;
    static BipAPPType bipAPPType;

    public static void enable(boolean e) {
        enable = e;
    }

    private StatisticsManager() {
        
    }
    private static StatisticsManager INSTANCE = null;

    /**
     * 单例方法
     */
    public static StatisticsManager getInstance() {
        // The outer test avoids taking the lock once the instance exists, and the inner test keeps
        // two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (StatisticsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatisticsManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public static void init(Context ctx, HashMap<String, String> initValues, BipAPPType bipAPPType) {
        // ctx and bipAPPType are replaced on every call, but the fixed map is built only on the
        // first call, and initValues from later calls are ignored.
        StatisticsManager.ctx = ctx;
        StatisticsManager.bipAPPType = bipAPPType;
        if (fixedParametersMap == null) {
            fixedParametersMap = new HashMap<String, String>();
            // initValues go in first, so the fixed keys set below override same-named entries, and
            // external parameters added last override both.
            fixedParametersMap.putAll(initValues);
            fixedParametersMap.put("Action", "0");
            fixedParametersMap.put("B", "1");
            fixedParametersMap.put("Y3", BipToolsHelper.getOsVersionName(ctx));
            fixedParametersMap.put("mac", BipToolsHelper.getMacAddStr());
            fixedParametersMap.put("D", BipToolsHelper.getMacAddStr());
            fixedParametersMap.put("Y5", BipToolsHelper.getDeviceSerialUpdate(ctx));
            fixedParametersMap.put("WiFimac", BipToolsHelper.getFxWifiMacAddr(ctx));
            fixedParametersMap.put("Btmac", BipToolsHelper.getBTMac());
            fixedParametersMap.put("ppos", BipToolsHelper.getPPOSVserion(ctx));
            fixedParametersMap.put("C3", BipToolsHelper.getDeviceSerial(ctx));
            fixedParametersMap.put("Y7", BipToolsHelper.getRoomVersion());
            // 加入外部传的固有参数
            if (externalParaMap != null && externalParaMap.size() > 0) {
                fixedParametersMap.putAll(externalParaMap);
            }
            L.log(TAG, "init success" + fixedParametersMap.toString());
        } else {
            L.log(TAG, "already inited: " + fixedParametersMap.toString());
        }

    }

    /**
     * 允许外部添加统计的固有参数
     * 参数内容会添加到init()中对应的数据结构中，并进行统计
     */
    public static void addExternalBipPara(HashMap<String, String> map) {
        // Null or empty maps are ignored. Values build up across calls, with later ones replacing
        // the same keys, and go straight into the fixed map when init has already run.
        if(map != null && map.size() > 0) {
            if(externalParaMap == null) {
                externalParaMap = new HashMap<String, String>();
            }
            externalParaMap.putAll(map);
            if(fixedParametersMap != null) {
                fixedParametersMap.putAll(externalParaMap);
            }
        }
    }

    public String getSource() {
        return source;
    }

    /**
     * Static, so the value is shared by every later report until it is changed; buildParameters
     * sends it under K.
     */
    public static void setSource(String src) {
        source = src;
    }

    /**
     * Returns the static map itself, which is null before init, so changes made through it show up
     * in every later report.
     */
    public HashMap<String, String> getParameters() {
        return fixedParametersMap;
    }

    /**
     * Each report runs on its own thread. Parameters are built before that thread starts, so a
     * newer onPreStarted cannot change them.
     */
    private void send(int playType) {
        // When reporting is off, nothing is built or sent and the counters are left as they are.
        if (enable) {
            final HashMap params = buildParameters();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The query string, the URL and the GET are all produced on the worker thread,
                    // not on the thread that called send.
                    String path = CountLogUtil.generateParamString(params);
                    String urlDetail = CountLogUtil.generateURL(bipAPPType, path, playType);
                    sendRequest(urlDetail);
                }
            }).start();
        }
    }


    /**
     * 需要判断infoStatistics是不是null
     * @return 管理类中的统计信息
     */
    final HashMap buildParameters() {
        // Each report starts from a new map seeded with the fixed parameters, so the per-play keys
        // below replace any fixed key of the same name.
        HashMap<String, String> result = new HashMap<String, String>();
        if (null == fixedParametersMap) {
            L.log(TAG, "fixed params map is null ----");
        } else {
            // The WiFi MAC is read again for each report and written back into the shared fixed
            // map as well as into this result.
            fixedParametersMap.put("WiFimac", BipToolsHelper.getFxWifiMacAddr(ctx));
            L.log(TAG, "build parameters with fixed params map :" + fixedParametersMap.toString());
            result.putAll(fixedParametersMap);
        }
        // infoStatistics is used without a null check; its only callers, onError and
        // onVideoStoped, have already returned when it is null.
        result.put("L", infoStatistics.startUpTimes + "");
        // Integer division truncates, so 2,999 ms of buffering is reported as 2.
        result.put("M", (infoStatistics.bufferingTimesInMillsec / 1000) + "");
        result.put("N", infoStatistics.bufferingCounts + "");
        result.put("O", infoStatistics.seekTimes + "");
        result.put("_X", infoStatistics.playType + "");
        result.put("G", infoStatistics.collecionid);
        result.put("sectionId", infoStatistics.sectionId);
        result.put("I", infoStatistics.watchTime + "");
        result.put("CI", infoStatistics.type);
        result.put("H", infoStatistics.typeName);
        result.put("K", source);
        result.put("ut", infoStatistics.userType);
        result.put("P", (infoStatistics.dragBufferingTimesInMillsec / 1000) + "");
        result.put("VVID", infoStatistics.vvid);
        // Q counts buffering not caused by dragging: 7 buffering events, 3 of them drags, gives 4.
        result.put("Q", (infoStatistics.bufferingCounts - infoStatistics.dragBufferingCounts) + "");
        result.put("FT", infoStatistics.ft + "");
        result.put("FN", infoStatistics.bitrate + "");
        result.put("L1", infoStatistics.playSuccess+ "");
        result.put("PW", infoStatistics.bwtype + "");
        result.put("PK", infoStatistics.sdkstart + "");
        result.put("PD", "");
        result.put("W2", infoStatistics.errorCode + "");
        result.put("PH", infoStatistics.cdnip + "");
        result.put("rdch", infoStatistics.rdch + "");
        result.put("BBT", infoStatistics.bbt + "");
        // Packs the five button counters into one value, for example
        // btn_pause:2|btn_play:1|btn_forward:0|btn_backward:3|btn_menu:0.
        result.put("UA", "btn_pause:" + infoStatistics.click_btn_pause   //暂停
                + "|btn_play:" + infoStatistics.click_btn_resume //播放
                + "|btn_forward:" + infoStatistics.click_btn_forward    //前进
                + "|btn_backward:" + infoStatistics.click_btn_backward  //后退
                + "|btn_menu:" + infoStatistics.click_btn_menu  //菜单
        );
        L.log(TAG, "result:" + result.toString());
        return result;
    }

    /**
     * Runs on send's worker thread.
     */
    final void sendRequest(String url) {
        // 发送http请求
        BipToolsHelper.doGet(url);
    }


    /**
     *
     * @param vvid  vvid
     * @param epgid 分材料id
     * @param collecionid   视频id
     * @param sectionId sectionId
     * @param playType 播放类型
     * @param type  类型
     * @param typeName  类型名称
     * @param userType  用户类型
     */
    @Override
    public void onPreStarted(String vvid,String epgid, String collecionid, String sectionId, int playType, String type, String typeName, String userType) {
        L.log(TAG, "onPreStarted:vid" + epgid+",vvid:"+vvid + ",cid:" + collecionid + ",setctionId:" + sectionId +",playType:" + playType + ",type:" + type + ",typeName:" + typeName + ",usertype:" + userType);
        // Starting a play throws away the previous statistics object and its counters, including
        // any that were never reported.
        onPreStarted = System.currentTimeMillis();
        infoStatistics = new PlayInfoStatistics();
        infoStatistics.epgid = epgid;
        infoStatistics.vvid = vvid;
        infoStatistics.collecionid = collecionid;
        infoStatistics.sectionId = sectionId;
        infoStatistics.playType = playType;
        infoStatistics.type = type;
        infoStatistics.typeName = typeName;
        infoStatistics.userType = userType;
    }


    @Override
    public void onPrepared() {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // The elapsed millis are cast to int and then divided down to whole seconds, so 1,800 ms
        // gives 1.
        infoStatistics.startUpTimes = (int) (System.currentTimeMillis() - onPreStarted)/1000;
        infoStatistics.playSuccess = 1;//start play success
    }


    @Override
    public void onError(String errorCode) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // An error reports at once with playSuccess 0 but leaves onPreStarted set, so a later
        // onVideoStoped for the same play still sends its own report.
        infoStatistics.errorCode = errorCode;
        infoStatistics.playSuccess = 0;
        send(infoStatistics.playType);
    }


    /**
     * 记录停止时的播放信息并上送
     */
    @Override
    public void onVideoStoped(int ft, int bitrate, int bwtype, String cdnip, String rdch) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // onPreStarted is 0 once a stop has been reported, so further stops send nothing until the
        // next onPreStarted.
        if(onPreStarted==0){
            return;
        }
        infoStatistics.ft = ft;
        infoStatistics.bitrate = bitrate;
        infoStatistics.bwtype = bwtype;
        infoStatistics.sdkstart = 1;//sdkStart success
        infoStatistics.cdnip = cdnip;
        infoStatistics.rdch = rdch;
        // Measured from onPreStarted, so startup time is included: a start at 10,000 ms and a stop
        // at 70,500 ms gives 60.
        infoStatistics.watchTime = (int) (System.currentTimeMillis() - onPreStarted)/ 1000;
        L.log(TAG, "onFinishWatching_result:" + infoStatistics.toString());
        // Cleared after watchTime is taken and before sending, which blocks a repeat stop report
        // for this play.
        onPreStarted = 0 ;
        bufferingStart = 0;
        send(infoStatistics.playType);

    }

    @Override
    public void onBufferingStart(int seekType) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // Only the latest start is kept, so two starts without an end make the next onBufferingEnd
        // measure from the second.
        bufferingStart = System.currentTimeMillis();
        infoStatistics.bufferingCounts++;
        L.log(TAG, "onBufferingBegin--userseek;" + seekType + "--timeStamp:" + bufferingStart);
    }

    /**
     * seekType 5-用户拖动, 1-记入bbt
     */
    @Override
    public void onBufferingEnd(int seekType) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        long bufferingEnd = System.currentTimeMillis();
        int bufferingTotal = (int)(bufferingEnd - bufferingStart);
        L.log(TAG, "bufferend seekType;" + seekType + "--" + "EndtimeStamp" + bufferingEnd + "--beginTimeStamp:" + bufferingStart + "--timeTotalInMillSec:" + bufferingTotal);
        // Accumulates the duration of every buffering event in this play.
        infoStatistics.bufferingTimesInMillsec += bufferingTotal;
        // Drag buffering adds to both the total and the drag figures, so P is part of M, and Q
        // subtracts the drag count from the total count.
        if (seekType == 5) {
            //用户手动引入的缓冲次数
            infoStatistics.dragBufferingCounts++;
            infoStatistics.dragBufferingTimesInMillsec += bufferingTotal;
        }
        // seektype=1时，才有bbt
        if (seekType == 1) {
            // bbt becomes a list of whole seconds joined by the bridge string, one per seekType 1
            // buffering: ends of 1,500 ms then 3,200 ms give 1|3.
            if (TextUtils.isEmpty(infoStatistics.bbt)) {
                infoStatistics.bbt = (bufferingTotal / 1000) + "";
            } else {
                infoStatistics.bbt += MULTIPARAMS_BRIDGE_STR + (bufferingTotal / 1000);
            }
        }
        L.log(TAG, "onBufferingEnd--userseek;" + seekType);
    }


    @Override
    public void onBtnPauseOrResume(boolean isPause) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // These counts are reported inside UA as btn_pause and btn_play.
        if (isPause) {
            infoStatistics.click_btn_pause++;
        } else {
            infoStatistics.click_btn_resume++;
        }
        L.log(TAG, "btn -" + (isPause ? ("pause" + infoStatistics.click_btn_pause) : ("resume:" + infoStatistics.click_btn_resume)));
    }

    @Override
    public void onBtnSeek(boolean isForward) {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        if (isForward) {
            infoStatistics.click_btn_forward++;
        } else {
            infoStatistics.click_btn_backward++;
        }
        // Goes up by one for every forward or backward click, and is reported as O.
        infoStatistics.seekTimes++;
        L.log(TAG, "btn seek-" + (isForward ? ("forward" + infoStatistics.click_btn_forward) : ("backward" + infoStatistics.click_btn_backward)));
    }

    @Override
    public void onBtnMenu() {
        if (infoStatistics == null) {
            L.log(TAG, "infoStatistics is null,return without nothing,maybe the player did not invoke onPrestarted() method");
            return;
        }
        // Reported inside UA as btn_menu.
        infoStatistics.click_btn_menu++;
        L.log(TAG, "onBtnMenu-" + infoStatistics.click_btn_menu);
    }
}
