package com.melsanix.common.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.melsanix.common.BuildConfig;
import com.melsanix.common.log.bean.LogInfo;
import com.melsanix.common.networklibrary.RequestFactory;
import com.melsanix.common.networklibrary.callback.IRequestCallback;
import com.melsanix.common.networklibrary.entity.RequestModel;
import com.melsanix.common.networklibrary.entity.ResponseBaseModel;
import com.melsanix.common.player.logic.common.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The MelsaNix dot log. While it is open (the channel config's switch), each eventDot becomes a
 * JSON line in memory; saveToDB() moves them to the tvbclog table, and every READ_COUNT_WAIT_TIME
 * seconds up to UPLOAD_COUNT_LIMIT stored lines are posted to the log server and dropped once it
 * answered 200.
 */
public class MddLogApi {

    public static final String TAG = "MddLogApi";
    public static final String UPLOAD_PATH = "/api/sdk/log/upload";

    public static boolean isOpen = BuildConfig.IS_DOT_LOG;
    public static int READ_COUNT_WAIT_TIME = 60;
    public static int UPLOAD_COUNT_LIMIT = 50;

    private static final ArrayList<LogInfo> sPending = new ArrayList<>();
    private static Handler sHandler;

    public static synchronized void init(Context context) {
        if (sHandler != null) {
            return;
        }
        DotDBUtils.getInstance().createDB(context.getApplicationContext());
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        sHandler = new Handler(thread.getLooper());
        sHandler.postDelayed(sUploadTask, READ_COUNT_WAIT_TIME * 1000L);
    }

    public static void eventDot(Context context, String page, String event, String label, String value) {
        if (!isOpen) {
            return;
        }
        long time = System.currentTimeMillis();
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("page", page);
        line.put("event", event);
        line.put("label", label);
        line.put("value", value);
        line.put("time", time);
        line.put("sdk_version", BuildConfig.LOG_VERSION_NAME);
        synchronized (sPending) {
            sPending.add(new LogInfo(time, 0, new Gson().toJson(line), time));
        }
    }

    public static void saveToDB() {
        final ArrayList<LogInfo> infos;
        synchronized (sPending) {
            if (sPending.isEmpty() || sHandler == null) {
                return;
            }
            infos = new ArrayList<>(sPending);
            sPending.clear();
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                DotDBUtils.getInstance().insertAllArrList(infos);
            }
        });
    }

    private static final Runnable sUploadTask = new Runnable() {
        @Override
        public void run() {
            saveToDB();
            upload();
            sHandler.postDelayed(this, READ_COUNT_WAIT_TIME * 1000L);
        }
    };

    private static void upload() {
        final List<LogInfo> infos = DotDBUtils.getInstance().getLogInfos(UPLOAD_COUNT_LIMIT);
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (LogInfo info : infos) {
            lines.add(info.getLog());
        }
        RequestModel requestModel = new RequestModel();
        requestModel.setRequestBodyJson(new Gson().toJson(lines));
        RequestFactory.getRequestManager().post(BuildConfig.LOG_API_URL + UPLOAD_PATH, requestModel, new IRequestCallback() {
            @Override
            public void onSuccess(ResponseBaseModel responseBaseModel) {
            }

            @Override
            public void onSuccessInBackground(ResponseBaseModel responseBaseModel) {
                if (responseBaseModel.getCode() == 200) {
                    for (LogInfo info : infos) {
                        DotDBUtils.getInstance().deleteDataByTime(info.getTime());
                    }
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                LogUtil.i(TAG, "upload failed " + exception);
            }
        });
    }
}
