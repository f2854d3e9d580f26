package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.MainIqyDeviceSupportEntity;
import com.wellavex.provider.dal.net.http.response.MessageList;
import g.a.l_2;

import java.util.List;

/**
 * Most calls take no arguments, so any device, channel or user context comes from the
 * implementation. getHomeRows needs both channelCode and platformCode. postResult and
 * submitFeedback return the BaseHttpResponse itself rather than an extracted entity.
 */
public interface MainApi {
    /**
     * 设备检查更新
     */
    l_2<Boolean> checkUpdate();

    /**
     * 推流数据
     */
    l_2<MainPushEntity> getMainPush(String btvId,String type);

    /**
     * 查看iqy是否支持
     */
    l_2<MainIqyDeviceSupportEntity> getIqyDeviceSupport();

    /**
     * 获取主页
     */
    l_2<List<HomeRowEntity>> getHomeRows(String channelCode, String platformCode);

    /**
     * 获取退出图片
     */
    l_2<MainExitListEntity> getExitList();

    /**
     * 获取主页tabs
     */
    l_2<List<MainTabEntity>> getMainTabs();

    /**
     * 发送心跳
     */
    l_2<Void> sendHeartbeat();

    /**
     * 获取未读消息
     */
    l_2<MessageList> getUnreadMessages();

    /**
     * 获取消息列表
     */
    l_2<MessageList> getMessages();

    /**
     * 结果上报
     */
    l_2<BaseHttpResponse> postResult(String pos, String id);

    /**
     * app是否可用
     */
    l_2<Boolean> isAvailable();

    /**
     * 提交反馈
     */
    l_2<BaseHttpResponse> submitFeedback(String text);
}
