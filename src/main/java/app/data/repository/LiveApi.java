/*
 * Declares the live-room source: danmaku by major and match id, a play address by key, match
 * states from a JSON string, and reading or updating one room. Two static helpers instead call the
 * shared HttpClient directly and deliver through a callback; one fetches a subject by tid and the
 * other a channel's programme list for a date.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import io.reactivex.Observable;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.http.parser.ResponseParser;
import app.net.json.JsonParser2;

/**
 * The instance methods return Observables. The static helpers below deliver through an
 * HttpCallback instead, so they need no implementing object.
 */
public interface LiveApi {



    /**
     * 弹幕数据
     */
    Observable<DanMuEntity> getDanmuList(String majorId, String matchId);

    /**
     * 直播地址
     */
    Observable<LiveUrlEntity> getLiveUrl(String key);
    /**
     * Takes the match-state request as a JSON string and emits a list, with the same signature as
     * ESportsApi.getLiveStates.
     */
    Observable<List<LiveStateEntity>> getLiveStates(String json);

    /**
     * Returns void, so the caller gets no result or error back from this method's return.
     */
    void updateLiveRoom(LiveRoomEntity liveRoom);

    Observable<LiveRoomEntity> getLiveRoom(String macthId);

    /** A live subject (URLs.LIVE_SUBJECT_URL, by tid): its background and channels; the request is tagged with the screen. */
    static void requestSubject(Context context, String tid, HttpCallback<LiveSubjectItemtData> callback) {
        Map<String, String> params = new HashMap<>();
        // tid is the only parameter and is sent exactly as given; a null tid still goes into the
        // HashMap as a null value.
        params.put("tid", tid);
        // JsonParser2 maps the whole response body onto LiveSubjectItemtData. The Context is
        // passed in the last argument position, where requestPrograms passes its key.
        HttpClient.request(8194, URLs.LIVE_SUBJECT_URL, params, callback,
                new JsonParser2<LiveSubjectItemtData>(LiveSubjectItemtData.class), context);
    }

    /** The programs (the answer's "data") of a subject channel at its link, on date ("yyyy-MM-dd", empty for today); tagged with key. */
    static void requestPrograms(String key, String date, String link, HttpCallback<List<LiveChannel>> callback) {
        Map<String, String> params = new HashMap<>();
        // The target address comes from link rather than from URLs, so each channel supplies its
        // own endpoint and date is the only query value.
        params.put("date", date);
        HttpClient.request(8194, link, params, callback, new ResponseParser<List<LiveChannel>>() {
            @Override
            public List<LiveChannel> parse(String response) throws Exception {
                // Only the "data" array is kept, and the other top-level fields are dropped. A
                // body that is not a JSON object, or that has no "data" array, makes org.json
                // throw JSONException, which parse passes on.
                String data = new JSONObject(response).getJSONArray("data").toString();
                // The array is turned back into text and read by Gson. The anonymous TypeToken
                // subclass keeps the generic List<LiveChannel> type, which a plain List.class
                // would lose to erasure.
                return new Gson().fromJson(data, new TypeToken<List<LiveChannel>>() { }.getType());
            }
        }, key);
    }
}
