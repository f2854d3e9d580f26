package app.net;

import app.data.rx.RxTransformers;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.Map;

/**
 * The app's statistics reports. Each goes through the request layer as one POST to the statistics
 * path "/statistics/" plus the report's name, with the given values as form parameters; a
 * caller's HttpCallback, when it passes one, hears how the report went. Values that are views,
 * contexts or tags are not sent.
 */
public class StatisticsApi {

    public static final String PATH = "/statistics/";

    public static void report(String name, Object... keysAndValues) {
        send(new ApiRequestBuilder().createHttpRequest(PATH + name).usePost(), keysAndValues);
    }

    @SuppressWarnings("unchecked")
    static void send(HttpRequest request, Object... keysAndValues) {
        HttpCallback<Object> callback = null;
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof HttpCallback) {
                callback = (HttpCallback<Object>) value;
            } else if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    request.addParameter(String.valueOf(e.getKey()), e.getValue());
                }
            } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
                request.addParameter(String.valueOf(keysAndValues[i]), value);
            }
        }
        final HttpCallback<Object> cb = callback != null ? callback : HttpCallback.EMPTY_CALLBACK;
        request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.networkScheduler())
                .subscribe(cb::onSuccess, e -> cb.onFailure(null, e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    public static void sendMainStatistic(Object page, Object item, Object ixId, Object tag) {
        report("main", "page", page, "item", item, "ix_id", ixId, "tag", tag);
    }

    public static void sendNavItemClick(Object page, Object item, Object ixId, Object tag) {
        report("navitemclick", "page", page, "item", item, "ix_id", ixId, "tag", tag);
    }

    public static void reportItemStatistics(Object page, Object ixId, Object type, Object callback) {
        report("item", "page", page, "ix_id", ixId, "type", type, "callback", callback);
    }

    public static void sendEvent(Object ixId, Object page) {
        report("event", "ix_id", ixId, "page", page);
    }

    public static void sendRecHit(Object page, Object item, Object position, Object ixId, Object poster) {
        report("rechit", "page", page, "item", item, "position", position, "ix_id", ixId, "poster", poster);
    }

    public static void sendRecOutVisit(Object action, Object type) {
        report("recout", "action", action, "type", type);
    }

    public static void sendTypeVisit(Object rowType, Object id, Object page) {
        report("typevisit", "row_type", rowType, "id", id, "page", page);
    }

    public static void sendNavHit(Object navId) {
        report("navhit", "nav_id", navId);
    }

    public static void sendStayTime(Object type, Object menuId, Object contentId, Object time) {
        report("staytime", "type", type, "menu_id", menuId, "content_id", contentId, "time", time);
    }

    public static void sendPlanHit(Object menuId, Object planId) {
        report("planhit", "menu_id", menuId, "plan_id", planId);
    }

    public static void sendAdClick(Object adId, Object type, Object position) {
        report("adclick", "ad_id", adId, "type", type, "position", position);
    }

    public static void sendDetailHeaderAdClick(Object adId) {
        report("detailadclick", "ad_id", adId);
    }

    public static void sendAppDownload(Object id, Object name, Object packName, Object url, Object tryTimes, Object from) {
        report("appdownload", "id", id, "name", name, "packname", packName, "url", url, "trytimes", tryTimes, "from", from);
    }

    public static void sendAppDownloadCount(Object appId, Object type, Object from) {
        report("appdownloadcount", "app_id", appId, "type", type, "from", from);
    }

    public static void sendDownloadResult(Object time, Object message, Object type, Object appId, Object callback) {
        report("downloadresult", "time", time, "message", message, "type", type, "app_id", appId, "callback", callback);
    }

    public static void sendDownloadStat(Object values, Object callback) {
        report("downloadstat", "values", values, "callback", callback);
    }

    public static void sendDetailSuggest(Object type, Object userId, Object aid, Object flag, Object extra, Object from) {
        report("detailsuggest", "type", type, "user_id", userId, "aid", aid, "flag", flag, "extra", extra, "from", from);
    }

    public static void sendPageView(Object type, Object userId, Object aid, Object flag, Object from) {
        report("pageview", "type", type, "user_id", userId, "aid", aid, "flag", flag, "from", from);
    }

    public static void sendPageHit(Object aid, Object cid, Object title, Object tag, Object type, Object vip, Object position, Object total) {
        report("pagehit", "aid", aid, "cid", cid, "title", title, "tag", tag, "type", type, "vip", vip, "position", position, "total", total);
    }

    public static void requestAlbumVisit(Object albumId, Object callback) {
        report("albumvisit", "album_id", albumId, "callback", callback);
    }

    public static void sendShareVisit(Object id, Object type, Object callback) {
        report("sharevisit", "id", id, "type", type, "callback", callback);
    }

    public static void sendSkeletonAdd(Object context, Object packageOrId, Object cover, Object pageType, Object skeletonId, Object callback) {
        report("skeletonadd", "package", packageOrId, "cover", cover, "page_type", pageType, "skeleton_id", skeletonId, "callback", callback);
    }

    public static void sendPlayStat(Object host, Object aid, Object episodeId) {
        report("play", "aid", aid, "episode_id", episodeId);
    }

    public static void sendShortVideoStat(Object vid) {
        report("shortvideo", "vid", vid);
    }

    public static void sendSvdRecord(Object host, Object vid) {
        report("svdrecord", "vid", vid);
    }

    public static void sendSvdHit(Object vid, Object seriesId, Object duration, Object type, Object width, Object height) {
        report("svdhit", "vid", vid, "series_id", seriesId, "duration", duration, "type", type, "width", width, "height", height);
    }

    public static void sendSvdTime(Object vid, Object seriesId, Object position, Object duration, Object width, Object height, Object type) {
        report("svdtime", "vid", vid, "series_id", seriesId, "position", position, "duration", duration, "width", width, "height", height, "type", type);
    }

    /**
     * Sends the parameters to a report URL of its own; method GET queries it, anything else posts.
     */
    public static void sendRequest(String url, Object method, Map<String, ?> params) {
        HttpRequest request = new ApiRequestBuilder().createHttpRequest(url);
        if (!"GET".equalsIgnoreCase(String.valueOf(method))) {
            request.usePost();
        }
        send(request, "params", params);
    }

    /**
     * Sends nothing (kept for the callers that name it).
     */
    public static void noOp(Object name, Object packageName) {
    }
}
