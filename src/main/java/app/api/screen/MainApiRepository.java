/*
 * Wraps navigation server endpoints as RxJava Observables, each built by creating a request from
 * the injected httpClient, choosing GET or POST, adding parameters and executing it into a typed
 * response. Two shapes recur: composing downloadObserveTransformer and then mapBizResponse from
 * the parent class to pull out the payload, or setting subscribeOn to the download scheduler and
 * mapping or returning the raw response. Several calls change shared state as a side effect of
 * their mapping: SpUtil preference keys, the static AppConfig2.apps field and an EventBus event.
 * The two message calls tag each message with the page it came from.
 */
package app.api.screen;

import android.os.Build;

import com.wellavex.provider.bll.interactor.event.MainHotFilmNewEvent;
import com.wellavex.provider.dal.net.http.MainServerTimeResponse;
import com.wellavex.provider.dal.net.http.entity.ConfigEntity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.MainIqyDeviceSupportEntity;
import com.wellavex.provider.dal.net.http.response.MainIqyDeviceSupportResponse;
import com.wellavex.provider.dal.net.http.response.MainMessage;
import com.wellavex.provider.dal.net.http.response.MainMessageResponse;
import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;
import com.wellavex.provider.dal.net.http.response.MainTabResponse;
import com.wellavex.provider.dal.net.http.response.MessageList;
import com.wellavex.provider.dal.net.http.response.exit.MainNewExitInfoResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeDataChangeResponse;
import com.wellavex.provider.dal.net.http.response.mainpush.MainPushResponse;
import com.wellavex.provider.dal.prefs.SpUtil;

import app.config.AppConfig2;
import app.data.repository.MainApi;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import app.provider.ProviderApplication;
import app.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MainApiRepository extends RxHelper implements MainApi {

    /**
     * Request factory for every call here; it is read without a null check, so it must be set by
     * the inject call in the constructor.
     */
    public ApiRequestBuilder httpClient;

    public MainApiRepository() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<MainIqyDeviceSupportEntity> getIqyDeviceSupport() {
        // Sends the device's Build.BRAND and Build.MODEL, and the payload is pulled out of the
        // response by mapBizResponse.
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.device4kSupport);
        request.usePost();
        request.addParameter("brand", Build.BRAND);
        request.addParameter("model", Build.MODEL);
        return request.execute(MainIqyDeviceSupportResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(MainIqyDeviceSupportResponse::getData));
    }

    @Override
    public Observable<Void> sendHeartbeat() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.macLog);
        request.usePost();
        // Only completion or an error ever reaches subscribers, because each response is
        // flat-mapped to an empty Observable.
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .flatMap(baseHttpResponse -> {
                    // The response content is discarded; the lambda returns Observable.empty() whatever
                    // arrives.
                    return Observable.empty();
                });
    }

    @Override
    public Observable<List<HomeRowEntity>> getHomeRows(String ids, String times) {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.indexChange);
        request.usePost();
        // The ids go under the key row and the times under cid; if getData returns null, RxJava's
        // map rejects it and the stream ends in an error.
        request.addParameter("row", ids);
        request.addParameter("cid", times);
        return request.execute(HomeDataChangeResponse.class)
                .map(HomeDataChangeResponse::getData)
                .subscribeOn(RxTransformers.downloadScheduler());
    }

    /**
     * 获取消息读取结果
     */
    @Override
    public Observable<MessageList> getMessages() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.messageAlert);
        // Same endpoint as getUnreadMessages, but with is_detail set to 1, and the messages are
        // tagged with page "2" instead of "1".
        request.addParameter("is_detail", "1");
        request.usePost();
        return request.execute(MainMessageResponse.class)
                .map(MainMessageResponse::getData)
                .doOnNext((Consumer<MessageList>) list -> setMessagesFromPage(list, "2"))
                .subscribeOn(RxTransformers.downloadScheduler());
    }

    @Override
    public Observable<MainExitListEntity> getExitList() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.recOut);
        request.usePost();
        return request.execute(MainNewExitInfoResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(MainNewExitInfoResponse::getData));
    }

    @Override
    public Observable<Boolean> checkUpdate() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.config);
        request.useGet();
        return request.execute(MainPublicConfigResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(mainPublicConfigResponse -> {
                    // A null config yields false and leaves stored values and AppConfig2.apps
                    // untouched; otherwise five preference keys are written, the package list
                    // replaces AppConfig2.apps, an event built from the config is posted, and the
                    // result is true.
                    ConfigEntity config = mainPublicConfigResponse.getConfig();
                    if (config != null) {
                        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_SHORT_VIDEO_AD, config.isShowSvdAd());
                        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, config.isShowWhellSurf());
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_DRAW_PIC, config.getDraw_pic());
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_DRAW_ICON, config.getDraw_icon());
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_ABOUT, config.getAbout());

                        // Plain assignment to a static field, so a null package list in the
                        // response replaces the previous value with null.
                        AppConfig2.apps = mainPublicConfigResponse.getPacknameList();
                        //热点事件
                        EventBus.getInstance()
                                .post(new MainHotFilmNewEvent().create(config));
                        return true;
                    } else {
                        return false;
                    }
                }));
    }

    /**
     * 获取消息读取结果
     */
    @Override
    public Observable<MessageList> getUnreadMessages() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.messageAlert);
        request.usePost();
        return request.execute(MainMessageResponse.class)
                .map(MainMessageResponse::getData)
                .doOnNext((Consumer<MessageList>) list -> setMessagesFromPage(list, "1"))
                .subscribeOn(RxTransformers.downloadScheduler());
    }


    @Override
    public Observable<Boolean> isAvailable() {
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.time);
        request.useGet();
        return request.execute(MainServerTimeResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(mainServerTimeResponse -> {
                    //存储时间戳
                    final long timestamp = mainServerTimeResponse.getData().getTimestamp();
                    // The timestamp is saved before true is returned, so every successful response
                    // overwrites the stored server time; a null getData() would throw a
                    // NullPointerException inside this mapper.
                    SpUtil.putLong(SpUtil.SpKey.SP_KEY_SERVER_TIME, timestamp);
                    return true;
                }));
    }

    @Override
    public Observable<MainPushEntity> getMainPush(String userid, String deviceId) {

        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.pushRec);
        request.useGet();
        request.addParameter("user_id", userid);
        request.addParameter("device_id", deviceId);
        // The single subscribeOn still sets the subscription thread even though it comes after
        // compose, because RxJava applies it upstream from wherever it is placed.
        return request.execute(MainPushResponse.class)
                .compose(mapBizResponse(MainPushResponse::getData))
				.subscribeOn(RxTransformers.downloadScheduler());
    }

    /**
     * 提交消息已读
     */
    @Override
    public Observable<BaseHttpResponse> submitFeedback(String id) {

        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.messageAlertClick);
        request.usePost();
        request.addParameter("id", id);
        // No mapBizResponse here, so callers get the response object unprocessed.
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler());
    }

    @Override
    public Observable<List<MainTabEntity>> getMainTabs() {
        // 根据设备条件选择导航接口
        if (ProviderApplication.getInstance().isNavEnabled() && ProviderApplication.getInstance().isNavSupported()) {
            // Reached only when navigation is both enabled and supported; the tabs come from the
            // response's data field.
            HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.getNav);
            request.useGet();
            return request.execute(MainTabResponse.class)
                    .compose(RxTransformers.downloadObserveTransformer())
                    .compose(mapBizResponse(response -> response.getData()));
        }
        // Fallback for every other flag combination; this endpoint's tabs are read from the nav
        // field instead of data.
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.newNav);
        request.useGet();
        return request.execute(MainTabResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(response -> response.getNav()));
    }

    /**
     * 设置消息来自于哪个页面
     *
     * @param pageFrom    来自哪个页面
     */
    public final void setMessagesFromPage(MessageList messageList, String pageFrom) {
        // A null holder or a list that CollectionUtils reports as empty is skipped; otherwise
        // every message is changed in place, so the objects passed on downstream carry the tag.
        if (messageList != null && !CollectionUtils.isEmpty(messageList.getList())) {
            List<MainMessage> messages = messageList.getList();
            for (MainMessage messageModel : messages) {
                messageModel.setFromPage(pageFrom);
            }
        }
    }

    /**
     * 推送结果回传
     */
    @Override
    public Observable<BaseHttpResponse> postResult(String id, String result) {
        // The id and the caller's result string go under the keys id and type, and, as with
        // submitFeedback, the raw response is returned.
        HttpRequest request = httpClient.createHttpRequest(ApiUrls.NavApi.pushRecTj);
        request.usePost();
        request.addParameter("id", id);
        request.addParameter("type", result);
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler());
    }


}
