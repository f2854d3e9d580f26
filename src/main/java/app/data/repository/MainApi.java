/*
 * Declares the main screen's network calls as RxJava Observables: update and availability checks,
 * home tabs and rows by channel and platform code, the push, exit and iqy support data, a
 * heartbeat, message lists, and result and feedback posts.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.MainIqyDeviceSupportEntity;
import com.wellavex.provider.dal.net.http.response.MessageList;
import io.reactivex.Observable;

import java.util.List;

/**
 * sendHeartbeat emits Observable<Void>. RxJava 2 forbids null items, so that stream can only
 * complete or fail and never delivers a value to onNext.
 */
public interface MainApi {
    /**
     * 设备检查更新
     */
    Observable<Boolean> checkUpdate();

    /**
     * 推流数据
     */
    Observable<MainPushEntity> getMainPush(String btvId,String type);

    /**
     * 查看iqy是否支持
     */
    Observable<MainIqyDeviceSupportEntity> getIqyDeviceSupport();

    /**
     * 获取主页
     */
    Observable<List<HomeRowEntity>> getHomeRows(String channelCode, String platformCode);

    /**
     * 获取退出图片
     */
    Observable<MainExitListEntity> getExitList();

    /**
     * 获取主页tabs
     */
    Observable<List<MainTabEntity>> getMainTabs();

    /**
     * 发送心跳
     */
    Observable<Void> sendHeartbeat();

    /**
     * 获取未读消息
     */
    Observable<MessageList> getUnreadMessages();

    /**
     * 获取消息列表
     */
    Observable<MessageList> getMessages();

    /**
     * 结果上报
     */
    Observable<BaseHttpResponse> postResult(String pos, String id);

    /**
     * app是否可用
     */
    Observable<Boolean> isAvailable();

    /**
     * 提交反馈
     */
    Observable<BaseHttpResponse> submitFeedback(String text);
}
