/*
 * Fetches a configuration object over HTTP and writes it, as JSON, into up to two content provider
 * tables. Each intent handled runs one request: requestAbility builds the GET request and maps the
 * response to its data part, and onHandleIntent waits for that stream to end, calling saveAbility
 * on each emitted item. saveAbility serializes the item with Gson and inserts the same row into
 * each configured URI. The URIs are static, so every instance of the service shares them.
 */
package com.tv.wellavex.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.dblauncher.Ability;
import com.wellavex.provider.dal.net.http.response.dblauncher.DBLauncherResponse;

import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.json.GsonProvider;
import app.net.rx.RxHelper;
import app.net.url.UrlHelper;
import io.reactivex.Observable;

/**
 * Runs on the worker thread that IntentService gives to onHandleIntent, so the blocking network
 * wait below does not hold the main thread.
 */
public class DBLauncherService extends IntentService {
    private static final String TAG = "DBLauncherService";
    /**
     * Insert targets shared by all instances; saveAbility skips any of them that is null.
     */
    private static Uri uriPrimary;
    private static Uri uriSecondary;

    private String sampleJson= "{\n" +
            "  \"code\": 0,\n" +
            "  \"msg\": \"success\",\n" +
            "  \"data\": {\n" +
            "    \"bgUrl\": \"\",\n" +
            "    \"type\": 4097,\n" +
            "    \"items\": [\n" +
            "      {\n" +
            "        \"picUrl\": \"http://img.media.example/tyos/2022-01-12/61de99b1708bd.jpg!999\",\n" +
            "        \"title\": \"王牌部队\",\n" +
            "        \"videoUrl\": \"http://video.media.example/bdsp/vod/2021122210/c539b5cf5429805c0e9b.m3u8?auth_key=AUTH_KEY_PLACEHOLDER\",\n" +
            "        \"jumpConfig\": {\n" +
            "          \"scheme\": \"videoapp.link://playdetail?vid=3085068\"\n" +
            "        },\n" +
            "        \"subTitle\": \"演绎四十年军旅史诗\",\n" +
            "        \"describe\": \"\",\n" +
            "        \"titlePicUrl\": \"\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"picUrl\": \"http://img.media.example/tyos/2022-01-11/61dd5d6d8d88f.jpeg!999\",\n" +
            "        \"title\": \"示例影视VIP\",\n" +
            "        \"videoUrl\": \"http://video.media.example/bdsp/vod/2022011106/80ea10ffedfd20819fe0.m3u8?auth_key=AUTH_KEY_PLACEHOLDER\",\n" +
            "        \"jumpConfig\": {\n" +
            "          \"scheme\": \"videoapp.link://jumpconfig?jump={\\n\\\"startType\\\":2,\\n\\\"intentType\\\":3,\\n\\\"actionObject\\\":{\\n\\\"actionString\\\":\\\"\\\",\\n\\\"componentString\\\":\\\"com.tv.wellavex.ui.video.pay.VipCardPayActivity\\\"\\n},\\n\\\"packageName\\\":\\\"com.tv.wellavex\\\",\\n\\\"category\\\":[],\\n\\\"flags\\\":0,\\n\\\"args\\\":[\\n{\\n\\\"key\\\":\\\"category\\\",\\n\\\"value\\\":1,\\n\\\"vtype\\\":\\\"string\\\"\\n},\\n{\\n\\\"key\\\":\\\"from\\\",\\n\\\"value\\\":\\\"3\\\",\\n\\\"vtype\\\":\\\"int\\\"\\n},\\n{\\n\\\"key\\\":\\\"fromAid\\\",\\n\\\"value\\\":\\\"1008924\\\",\\n\\\"vtype\\\":\\\"string\\\"\\n}\\n]\\n}\"\n" +
            "        },\n" +
            "        \"subTitle\": \"影视会员半折活动\",\n" +
            "        \"describe\": \"\",\n" +
            "        \"titlePicUrl\": \"\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"picUrl\": \"http://img.media.example/tyos/2022-01-08/61d8f09a04d2f.jpeg!999\",\n" +
            "        \"title\": \"阴阳镇怪谈\",\n" +
            "        \"videoUrl\": \"http://video.media.example/bdsp/vod/2022010510/eaec18e1338292ae177a.m3u8?auth_key=AUTH_KEY_PLACEHOLDER\",\n" +
            "        \"jumpConfig\": {\n" +
            "          \"scheme\": \"videoapp.scheme://videoapp/detailactivity?vid=3790282\"\n" +
            "        },\n" +
            "        \"subTitle\": \"阳间人误入阴间路\",\n" +
            "        \"describe\": \"\",\n" +
            "        \"titlePicUrl\": \"\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"picUrl\": \"http://img.media.example/tyos/2022-01-07/61d7f0122bee1.jpeg!999\",\n" +
            "        \"title\": \"沙丘\",\n" +
            "        \"videoUrl\": \"http://video.media.example/bdsp/vod/2022010401/7ea458c9f6a5ea455dee.m3u8?auth_key=AUTH_KEY_PLACEHOLDER\",\n" +
            "        \"jumpConfig\": {\n" +
            "          \"scheme\": \"videoapp.scheme://videoapp/detailactivity?vid=2339791\"\n" +
            "        },\n" +
            "        \"subTitle\": \"好莱坞最新科幻巨制\",\n" +
            "        \"describe\": \"\",\n" +
            "        \"titlePicUrl\": \"\"\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}";

    public DBLauncherService() {
        super("DBLauncherService");
    }

    /**
     * blockingSubscribe keeps this method from returning until the request stream completes or
     * fails, so the save has happened before IntentService finishes the intent. Both callbacks are
     * empty, so items are consumed only through doOnNext, and errors end the wait without reaching
     * the caller.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        requestAbility()
                .observeOn(RxTransformers.networkScheduler())
                .doOnNext(ability -> saveAbility(ability))
                .observeOn(RxTransformers.mainScheduler())
                .blockingSubscribe(ability -> { }, error -> { });
    }

    /**
     * Builds one row and inserts it into each non-null URI; a null ability writes nothing.
     */
    private void saveAbility(Ability ability) {
        if (ability == null) {
            return;
        }

        ContentResolver cr = getContentResolver();
        ContentValues values = new ContentValues();
        // The whole object is stored as a Gson JSON string in "content", with "version" fixed at 1
        // and "type" copied from the object so rows can be told apart without parsing the JSON.
        values.put("content", GsonProvider.getGson().toJson(ability));
        values.put("version", 1);
        values.put("type", ability.getType());
        // Each insert has its own try block, so an exception from the first provider still lets
        // the second insert run; both failures are dropped.
        try {
            if (uriPrimary != null) {
                cr.insert(uriPrimary, values);
            }
        } catch (Exception e) {
        }
        try {
            if (uriSecondary != null) {
                cr.insert(uriSecondary, values);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The relative path is turned into a full URL by UrlHelper. The parsed DBLauncherResponse is
     * then given to RxHelper.mapBizResponse with toAbility as the mapper, so the stream emits the
     * Ability it produces.
     */
    private Observable<Ability> requestAbility() {
        return HttpRequest.create(UrlHelper.resolveUrl("/vp7/v10/out/newdesktopysconfig"))
                .useGet()
                .execute(DBLauncherResponse.class)
                .observeOn(RxTransformers.networkScheduler())
                .compose(RxHelper.mapBizResponse(rsp -> toAbility(rsp)));
    }

    /**
     * Returns the response's data part unchanged; it may be null, which saveAbility allows for.
     */
    private static Ability toAbility(DBLauncherResponse rsp) {
        return rsp.getData();
    }
}
