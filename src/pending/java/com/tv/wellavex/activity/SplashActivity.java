/*
 * Shows a splash ad and a countdown while the main screen's data is fetched, then opens
 * NewMainActivity. onCreate checks the local clock, opens the SplashAd with its callback, runs
 * first-install setup once, and starts requests for recommendations, videos, live, rank, short
 * videos, history and video columns, each with a callback built from this activity. The static
 * helpers take the activity as argument: initCountdownView starts the countdown, setSplashFinished
 * marks the splash done and goToMainActivity hands any loaded data to the main screen. onDestroy
 * cancels outstanding requests and clears the ad.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.android.api.type.SplashAd;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.HistoryListData;
import com.tv.wellavex.bean.HomeRecommendData;
import com.tv.wellavex.bean.HomeShortVideoLeftHavData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.bean.MainRankData;
import com.tv.wellavex.bean.MainVideoData;
import com.tv.wellavex.bean.VideoColumnsData;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.utils.FirstInstallUtils;
import com.tv.wellavex.utils.HistoryUtils;
import com.tv.wellavex.utils.PrefKeys;
import com.tv.wellavex.utils.StringUtils;
import com.dalsaria.net.http.manager.RequestManager;
import base.activity.BaseActivity;
import com.tv.wellavex.utils.GlobalData;

import java.io.Serializable;
import java.security.AccessController;
import java.util.List;

public class SplashActivity extends BaseActivity {


    TextView countdownView;
    private SplashAd splashAd;
    boolean splashFinished = false;
    HomeRecommendData homeData;
    HistoryListData historyData;
    HomeShortVideoLeftHavData shortVideoData;
    VideoColumnsData videoColumnsData;
    MainLiveData liveData;
    MainRankData rankData;
    List<MainVideoData.MainVideoEntity> videoList;
    private String joinedIds = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        android.support.v4.os.SizeScaler.a();

        // A millisecond timestamp whose decimal form is not 13 digits long is taken as a wrong
        // local clock, so server time is requested instead; with 13 digits the local time is saved
        // as the app start time.
        long value = System.currentTimeMillis();
        if (value != 0) {
            String valueStr = String.valueOf(value);
            if (!TextUtils.isEmpty(valueStr)) {
                // 本地时间戳不是13位时从服务器获取时间
                if (valueStr.length() != 13) {

                    ApiClient.requestServerTime(this, new ServerTimeCallback(this));

                } else {
                    StringUtils.putLong(PrefKeys.GET_START_APP_TIME, System.currentTimeMillis());
                }
            }
        }

        splashAd = new SplashAd(this);
        splashAd.setmListener(new SplashAdCallback(this));
        splashAd.open(false);

        // The flag is written only after prepare and init return, so if either throws, setup runs
        // again on the next launch.
        if (!StringUtils.getBoolean(PrefKeys.IS_FIRST_INSTALL_APP, false)) {
            FirstInstallUtils.prepare();
            FirstInstallUtils.init();
            StringUtils.putBoolean(PrefKeys.IS_FIRST_INSTALL_APP, true);
        }

        // Created here rather than by a request, so goToMainActivity has an object to pass even
        // before short video data arrives.
        shortVideoData = new HomeShortVideoLeftHavData();
        ApiClient.requestHomeRecommend(this, new HomeRecommendCallback(this));
        ApiClient.requestMainVideo(this, new MainVideoCallback(this));
        ApiClient.requestMainLive(this, new MainLiveCallback(this));
        ApiClient.requestMainRank(this, new MainRankCallback(this));
        ApiClient.requestShortVideo(this, "SHORT_VIDEO", "" + System.currentTimeMillis(), new ShortVideoCallback(this));
        loadHistory();
        ApiClient.requestVideoColumns(this, new VideoColumnsCallback(this));


    }

    private void loadHistory() {
        // Ids are joined with commas, e.g. [a, b, c] gives "a,b,c"; a null or empty list gives an
        // empty string.
        List<String> idlist = HistoryUtils.getHistoryIds(0);

        if (idlist != null && !idlist.isEmpty()) {
            for (int i = 0; i < idlist.size(); i++) {
                if (i == 0) {
                    joinedIds = idlist.get(0);
                } else {
                    joinedIds = joinedIds + "," + idlist.get(i);
                }
            }
        } else {
            joinedIds = "";
        }


        // The joined ids are published to GlobalData before either history request is sent.
        GlobalData.historyIds = joinedIds;

        // A stored user id selects the per-user history request; otherwise history is requested by
        // the joined local ids.
        if (StringUtils.contains(PrefKeys.USER_ID)) {
            ApiClient.requestUserHistory(this, StringUtils.getString(PrefKeys.USER_ID, ""), 1, new UserHistoryCallback(this));
        } else {
            ApiClient.requestHistory(joinedIds, "history" + "0", new HistoryCallback(this));
        }
    }

    /**
     * Marks the given activity's splash as finished and returns true.
     */
    static boolean setSplashFinished(SplashActivity activity, boolean finished) {
        activity.splashFinished = true;
        return true;
    }

    /**
     * 跳转首页，首页数据已加载时一并传递
     */
    static void goToMainActivity(SplashActivity activity) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        // Extras are attached only when home, video, live and rank data have all arrived; video
        // columns, history and short video data go along even if null, and skin_data is put as
        // null.
        if (activity.homeData != null && activity.videoList != null && activity.liveData != null
                && activity.rankData != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("skin_data", null);
            bundle.putSerializable("home_data", activity.homeData);
            bundle.putSerializable("video_data", (Serializable) activity.videoList);
            bundle.putSerializable("live_data", activity.liveData);
            bundle.putSerializable("rank_data", activity.rankData);
            bundle.putSerializable("video_columns_data", activity.videoColumnsData);
            bundle.putSerializable("history_data", activity.historyData);
            bundle.putSerializable("shortVideoLeftHavData", activity.shortVideoData);
            intent.putExtras(bundle);
        }
        // finish follows startActivity so the splash is removed from the back stack once the main
        // screen opens.
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 初始化倒计时控件并开始3秒倒计时
     */
    static void initCountdownView(SplashActivity activity) {
        activity.countdownView = (TextView) activity.findViewById(R.id.txt_countdown);
        android.support.v4.os.SizeScaler.a(activity.countdownView, 84, 84, 0, 26, 26, 0);
        android.support.v4.os.SizeScaler.a(activity.countdownView, 42.0F);
        ImageView bgView = (ImageView) activity.findViewById(R.id.img_bg);
        CountdownHandler handler = new CountdownHandler(activity);
        StringUtils.loadAssetImage(bgView, "bg_splash.jpg");
        // The countdown starts from 3, carried in arg1 of the first message sent to
        // CountdownHandler.
        Message message = Message.obtain();
        message.what = 666;
        message.arg1 = 3;
        handler.sendMessage(message);
        StringUtils.setAssetBackground(activity, activity.countdownView, "bg_countdown.png");
    }

    @Override
    protected void onDestroy() {
        // Requests started with this activity are cancelled first, then the ad is cleared before
        // the activity is destroyed.
        RequestManager.cancelRequests(this);
        if (splashAd != null)
            splashAd.onClear();
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called, so the back key cannot close the splash.
     */
    @Override
    public void onBackPressed() {

    }
}
