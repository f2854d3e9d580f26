package com.dalsaria.flames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalsaria.flames.provider.bll.application.configuration.message.MessageConfig;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.flames.ui.list.MessageListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The message centre's data: the message page from the server (GET /api/message/list, answer
 * {"code":0,"data":{switch_time, switch_on, items, dbscinfo}}), with the messages already read on
 * this device marked saved, and the opening of the list and of one message.
 */
public class AppRepository {

    /** Hears the message page (null when it could not be had); gives the context it works in. */
    public interface MessagePageCallback {
        Context getContext();

        void onMessagePageLoaded(ALLMessagePageData data);
    }

    private static final String PREFS = "flames_message";
    private static final String READ_IDS = "read_ids";
    private static final AppRepository instance = new AppRepository();

    private final OkHttpClient client = new OkHttpClient();
    private final MessageConfig messageConfig = new MessageConfig();

    public static AppRepository getInstance() {
        return instance;
    }

    public MessageConfig getMessageConfig() {
        return messageConfig;
    }

    /** The server's host; the system property "wellavex.server" points it elsewhere (a test server). */
    public static String host() {
        return System.getProperty("wellavex.server", "api.market.example");
    }

    public static void openMessage(Context context, MessageData data) {
        MessageDetailActivity.start(context, data);
    }

    public static void openMessageList(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void requestMessages(final MessagePageCallback callback) {
        final Context context = callback.getContext().getApplicationContext();
        Observable.fromCallable(new Callable<ALLMessagePageData>() {
            @Override
            public ALLMessagePageData call() throws Exception {
                return fetch(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onMessagePageLoaded(data),
                        error -> callback.onMessagePageLoaded(null));
    }

    /** Remembers that the message was read here; it comes marked saved from then on. */
    public void markRead(Context context, MessageData data) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<String>(prefs.getStringSet(READ_IDS, new HashSet<String>()));
        ids.add(data.getOpenid());
        prefs.edit().putStringSet(READ_IDS, ids).apply();
        data.setIsSave(true);
    }

    private ALLMessagePageData fetch(Context context) throws Exception {
        Request request = new Request.Builder().url("http://" + host() + "/api/message/list").build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            JsonElement code = body.get("code");
            if (code == null || code.getAsInt() != 0) {
                throw new java.io.IOException("code " + code);
            }
            ALLMessagePageData data = new Gson().fromJson(body.get("data"), ALLMessagePageData.class);
            Set<String> read = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getStringSet(READ_IDS, new HashSet<String>());
            for (MessageData item : data.getMessageList()) {
                item.setIsSave(read.contains(item.getOpenid()));
            }
            return data;
        }
    }
}
