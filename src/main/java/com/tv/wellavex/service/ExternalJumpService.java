/*
 * Handles an external request to open a video in a given app, and answers with a numeric result
 * code. The channel, video id and target package arrive as intent extras and are kept in fields
 * that the Rx callbacks read. The player items for the video are fetched, and the first item whose
 * jump config targets the requested package is launched. Every outcome is reported through
 * `sendCallback` as a permission-guarded broadcast. The request is consumed with
 * `blockingSubscribe`, so the worker thread waits for the whole exchange before `onHandleIntent`
 * returns.
 */
package com.tv.wellavex.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailPlayerOrderResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.router.RouterInfo;

import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;
import app.data.rx.CompatNextObserver;
import app.http.request.HttpRequest;
import app.net.url.ApiUrls;
import app.net.url.UrlHelper;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.router.JumpHelper;

import java.util.List;

public class ExternalJumpService extends IntentService {

    public static final String TAG = ExternalJumpService.class.getSimpleName();

    /**
     * Created once and reused: each callback overwrites the action and the code extra before
     * sending.
     */
    public Intent callbackIntent;
    public String channel;
    public String videoId;
    public String jumpPackage;

    public ExternalJumpService() {
        // The string only names the IntentService worker thread.
        super("BaiduJumpService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent leaves the values from the previous request in the fields, and those
        // values are then checked below.
        if (intent != null) {
            channel = intent.getStringExtra("extra_channel");
            videoId = intent.getStringExtra("extra_video_id");
            jumpPackage = intent.getStringExtra("extra_jump_package");
        }

        // If any of the three extras is null or empty, the request is answered with 201 and no
        // network call is made.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(videoId) || TextUtils.isEmpty(jumpPackage)) {
            sendCallback(201);
            return;
        }


        String paramLog = "channel:" + channel + ",videoId:" + videoId + ",jumpPackage:" + jumpPackage;

        // Only this one channel value is supported; any other channel is answered with 202.
        if ("baidu".equals(channel)) {
            // Blocking keeps the work inside onHandleIntent, since the IntentService may stop
            // itself once that method returns.
            loadPlayerItems(videoId)
                    .blockingSubscribe(new CompatNextObserver<List<PlayerItemDetailEntity>>() {
                        @Override
                        public void onCompatNext(List<PlayerItemDetailEntity> items) {
                            // An empty list was already reported as 206 inside loadPlayerItems, so
                            // nothing more is sent here.
                            if (CollectionUtils.isEmpty(items)) {
                                return;
                            }
                            RouterInfo info = matchJumpConfig(items);
                            if (info == null) {
                                sendCallback(207);
                            } else {
                                launchJump(info);
                            }
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            // The request failed, so after the base handling the caller is told
                            // 203.
                            super.onCompatError(e);
                            sendCallback(203);
                        }

                        @Override
                        public void onCompatSubscribe(Disposable disposable) {
                        }
                    });
        } else {
            sendCallback(202);
        }

    }

    public void sendCallback(int code) {
        if (callbackIntent == null) {
            callbackIntent = new Intent();
        }
        callbackIntent.setAction("broadcast_jump_callback_action");
        callbackIntent.putExtra("extra_jump_callback_code", code);

        sendBroadcast(callbackIntent, "com.tv.wellavex.permissions.JUMP_CALLBACK_BROADCAST");
    }


    /**
     * Issues a GET to the players path with aid set to the video id and empty player and installed
     * parameters. The response is then mapped to its item list. An empty list triggers callback
     * 206 here, and the list is still passed on.
     */
    public final Observable<List<PlayerItemDetailEntity>> loadPlayerItems(String id) {
        HttpRequest request = HttpRequest.create(UrlHelper.resolveUrl(ApiUrls.ActorApi.playersPath));
        request.useGet();
        request.addParameter("aid", id);
        request.addParameter("player", "");
        request.addParameter("installed", "");
        return request.execute(DetailPlayerOrderResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapBizResponse(
                        response -> {
                            if (CollectionUtils.isEmpty(response.getItems())) {
                                sendCallback(206);
                            }
                            return response.getItems();
                        }));
    }


    /**
     * Walks the items in order and returns the first jump config that fits, or null for an empty
     * list or no match. The item's own config object is returned, so the rename below changes it
     * in place.
     */
    public final RouterInfo matchJumpConfig(List<PlayerItemDetailEntity> items) {
        if (!CollectionUtils.isEmpty(items)) {
            RouterInfo info;
            String resultLog = "result getItems() size:" + items.size();
            for (PlayerItemDetailEntity item : items) {
                info = item.getJumpConfig();

                // One fixed source package is accepted for a request naming a specific alternate
                // package. The config is renamed to the requested package so the jump opens what
                // the caller asked for.
                if ("com.ktcp.video".equals(info.getPackageName()) && "com.ktcp.svideo".equals(jumpPackage)) {
                    info.setPackageName("com.ktcp.svideo");
                    return info;
                }

                // In the plain case the config's package must equal the requested package exactly.
                if (jumpPackage.equals(info.getPackageName())) {
                    String packageLog = "package:" + info.getPackageName();
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * 执行跳转并回传跳转结果码
     *
     * @param info 跳转配置
     */
    public final void launchJump(RouterInfo info) {
        // A true result from JumpHelper gives 200 and false gives 204. The switch then passes the
        // value through unchanged to sendCallback.
        int jumpCode = JumpHelper.jump(this, info) ? 200 : 204;
        int code;
        switch (jumpCode) {
            case 200:
                code = 200;
                break;
            case 204:
                code = 204;
                break;
            case 205:
                code = 205;
                break;
            default:
                code = jumpCode;
                break;
        }
        sendCallback(code);
    }
}
