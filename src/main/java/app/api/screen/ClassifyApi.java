/*
 * Fetches category navigation, per-category video pages and grouped video lists from fixed /v3/nav
 * paths, returning each as an RxJava Observable. Every method builds a plain HttpRequest via the
 * injected requestFactory and sets GET with its query parameters. It then executes on the download
 * scheduler and pulls the payload out of the parsed response with RxHelper.mapResult.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosRoot;
import com.wellavex.provider.dal.net.http.response.video.classify.ClassifyNavResponse;
import com.wellavex.provider.dal.net.http.response.video.classify.ClassifyVideosResponse;
import com.wellavex.provider.dal.net.http.response.video.multiple.MultipleVideosResponse;

import app.data.rx.RxTransformers;
import app.json.GsonProvider;
import app.http.request.HttpRequest;
import app.json.GsonConverter;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassifyApi extends RxHelper implements app.data.repository.ClassifyApi {

    /**
     * Assigned by ClassifyApiInjector through the constructor's inject call. Every method
     * dereferences it, so requests fail with NullPointerException if injection did not run.
     */
    public ApiRequestBuilder requestFactory;

    public ClassifyApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<ClassifyNavEntity>> getClassifyNav(String ptype) {
        HttpRequest request = requestFactory.createHttpRequest("/v3/nav/getCate");
        request.useGet();
        request.addParameter("ptype", ptype);

        return request
                .execute(ClassifyNavResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(ClassifyNavResponse::getNavList))

                ;
    }

    @Override
    public Observable<ClassifyVideosEntity> getClassifyVideos(String ptype, int page, String topId, String vodId, String eid, String player,
                                                       Map<String, String> appendParams, String mac, String deviceEid, String userId,
                                                       String deviceId, String imei) {

        HttpRequest request = requestFactory.createHttpRequest("/v3/nav/getcatevod");
        request.useGet();
        // Caller-supplied extra parameters are added first, before the fixed ones below. An empty
        // map adds nothing, but a null appendParams throws NullPointerException at keySet().
        Set<String> keys = appendParams.keySet();
        for (String key : keys) {
            request.addParameter(key, appendParams.get(key));
        }
        request.addParameter("ptype", ptype);
        // page is the only int argument. It goes through the same addParameter call as the String
        // values.
        request.addParameter("page", page);
        request.addParameter("topId", topId);
        request.addParameter("vodId", vodId);
        request.addParameter("player", player);
        request.addParameter("mac", mac);
        request.addParameter("deviceEid", deviceEid);
        // Keys differ from argument names from here on: userId goes out as user_id, deviceId as
        // new_device_id and imei as device_id. Renaming an argument must not change these keys.
        request.addParameter("user_id", userId);
        request.addParameter("new_device_id", deviceId);
        request.addParameter("device_id", imei);

        return request.execute(ClassifyVideosResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(ClassifyVideosResponse::getVideosEntity))

                ;
    }

    @Override
    public Observable<VideosRoot> getMultipleVideos(String topId, String vodId) {
        HttpRequest request = requestFactory.createHttpRequest("/v3/nav/gettyvod/");
        request.useGet();
        request.addParameter("topId", topId);
        request.addParameter("vodId", vodId);
        // Only this method sets a response converter explicitly, a GsonConverter built on the Gson
        // instance from GsonProvider. The other methods rely on whatever converter the request
        // already carries.
        request.setResponseConverter(GsonConverter.create(GsonProvider.getGson()));

        return request
                .execute(MultipleVideosResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(MultipleVideosResponse::getVideosRoot))

                ;
    }
}
