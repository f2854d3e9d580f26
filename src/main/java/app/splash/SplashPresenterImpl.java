package app.splash;

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.entity.splash.StatisticsConfigEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.SplashApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the splash screen's data: the start config, the mobile entry, the statistics intervals and
 * the fallback splash image, and reports the image's show and click.
 */
public class SplashPresenterImpl extends BaseDisposablePresenter {
    public final SplashApi repository;
    public WeakReference<SplashView> viewRef = new WeakReference<>(null);

    @Inject
    public SplashPresenterImpl(SplashApi repository) {
        this.repository = repository;
    }

    public void attachView(SplashView view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadSplashConfig() {
        load(repository.getAppConfig(), config -> {
            SplashView view = viewRef.get();
            if (view != null) view.showAppConfig(config);
        }, error -> {
            SplashView view = viewRef.get();
            if (view != null) view.onConfigError();
        });
    }

    public void loadMobileEnter() {
        load(repository.getMobileEnterInfo(), info -> {
            SplashView view = viewRef.get();
            if (view != null) view.showMobileEnter(info);
        }, error -> {
        });
    }

    /**
     * Keeps the statistics intervals for the statistics SDK.
     */
    public void loadStatisticsConfig() {
        load(repository.getStatisticsConfig(), (StatisticsConfigEntity config) -> {
            SpUtil.putString(SpUtil.SpKey.SP_KEY_STATISTICS_INIT_INTERVAL_TIME, config.getInitIntervalTime());
            SpUtil.putString(SpUtil.SpKey.SP_KEY_STATISTICS_PLAY_INTERVAL_TIME, config.getPlayIntervalTime());
        }, error -> {
        });
    }

    public void loadSplashIv() {
        load(repository.getSplashImage(), (SplashIvEntity image) -> {
            SplashView view = viewRef.get();
            if (view != null) view.showSplashImage(image);
        }, error -> {
            SplashView view = viewRef.get();
            if (view != null) view.onRequestSplashIvDataFail(error.getMessage());
        });
    }

    /**
     * Reports the splash image's "show" or "click".
     */
    public void submitCredentials(String id, String type) {
        load(repository.postSplashResult(id, type), response -> {
        }, error -> {
        });
    }

    private <T> void load(Observable<T> source, Consumer<T> onNext, Consumer<Throwable> onError) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }
}
