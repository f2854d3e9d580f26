package app.splash;

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

/**
 * The splash screen as its presenter drives it.
 */
public interface SplashView {
    void showAppConfig(AppConfigDataEntity appConfigDataEntity);

    void onConfigError();

    void showMobileEnter(MobileEnterInfoEntity mobileEnterInfoEntity);

    void showSplashImage(SplashIvEntity splashIvEntity);

    void onRequestSplashIvDataFail(String msg);
}
