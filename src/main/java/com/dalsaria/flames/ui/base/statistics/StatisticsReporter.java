package com.dalsaria.flames.ui.base.statistics;

import android.net.Uri;

import com.dalsaria.flames.AppRepository;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Reports what the user did with a message to the message server
 * (GET /api/message/report?type=&openid=&appid=&action=), off the main thread; a failed report is
 * dropped.
 */
public final class StatisticsReporter {

    private static final StatisticsReporter instance = new StatisticsReporter();
    private final OkHttpClient client = new OkHttpClient();

    public static StatisticsReporter getInstance() {
        return instance;
    }

    public void report(String type, String openId, String appId, StatisticsType action) {
        final String url = Uri.parse("http://" + AppRepository.host() + "/api/message/report").buildUpon()
                .appendQueryParameter("type", type == null ? "" : type)
                .appendQueryParameter("openid", openId == null ? "" : openId)
                .appendQueryParameter("appid", appId == null ? "" : appId)
                .appendQueryParameter("action", action.name())
                .build().toString();
        Completable.fromAction(() -> client.newCall(new Request.Builder().url(url).build()).execute().close())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { });
    }
}
