/*
 * Declares startup calls as Observables: the splash image, the app config, posting a startup
 * result by id and type, the first-launch info and the statistics config. None of the fetches
 * takes arguments, and only postSplashResult sends data.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.entity.splash.StatisticsConfigEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import io.reactivex.Observable;

public interface SplashApi {

    /**
     * 开屏图片
     */
    Observable<SplashIvEntity> getSplashImage();
    /**
     * app启动cfg
     */
    Observable<AppConfigDataEntity> getAppConfig();

    /**
     * app启动上报
     */
    Observable<BaseHttpResponse> postSplashResult(String id, String type);

    /**
     * 首次启动信息
     */
    Observable<MobileEnterInfoEntity> getMobileEnterInfo();
    /**
     * The one undocumented call. It takes no argument and emits a StatisticsConfigEntity.
     */
    Observable<StatisticsConfigEntity> getStatisticsConfig();
}
