package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.entity.splash.StatisticsConfigEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import g.a.l_2;

/**
 * Only postSplashResult takes arguments, id and type, both as plain strings. It returns the
 * BaseHttpResponse itself, and getStatisticsConfig takes nothing.
 */
public interface SplashApi {

    /**
     * 开屏图片
     */
    l_2<SplashIvEntity> getSplashImage();
    /**
     * app启动cfg
     */
    l_2<AppConfigDataEntity> getAppConfig();

    /**
     * app启动上报
     */
    l_2<BaseHttpResponse> postSplashResult(String id, String type);

    /**
     * 首次启动信息
     */
    l_2<MobileEnterInfoEntity> getMobileEnterInfo();
    l_2<StatisticsConfigEntity> getStatisticsConfig();
}
