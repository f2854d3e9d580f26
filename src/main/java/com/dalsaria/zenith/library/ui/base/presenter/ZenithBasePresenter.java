/*
 * Base presenter for the UI layer that answers login state synchronously and reports analytics
 * events. postEvent sends each event id two ways: first as a request through the user component's
 * analytics interactor, then through AnalyticsAgent. Both are skipped in debug mode. The
 * interactor request's disposable is handed to attachDisposable.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsAgent;

import io.reactivex.disposables.Disposable;

/**
 * UI层最基本的 presenter
 */
public class ZenithBasePresenter extends ZenithRxBasePresenter {

    static final String TAG = ZenithBasePresenter.class.getSimpleName();

    /**
     * 获取登录状态
     * 同步方式 (保证 方法 完成后 得到的值是一定的)
     *
     * @return
     */
    public boolean isLoginSync() {
        // Reads the login flag straight from the provider application singleton at call time.
        return ZenithProviderApplication.getInstance().isLogin();
    }

    /**
     * 提交数据
     *
     * @param eventId
     */
    public void postEvent(String eventId) {
        // In debug mode neither reporting path runs, so nothing is sent.
        if (!ZenithApplication.instance.isDebug()) {
            // 通知纯净中心
            postZenithServerAnalytics(eventId);
            // 通知统计中心
            AnalyticsAgent.getInstance().event(eventId).post();
        }
    }

    // 通知纯净中心
    private void postZenithServerAnalytics(String eventId) {
        // The Boolean result is ignored. The subscription is only kept so that its disposable can
        // go to attachDisposable.
        ZenithApplication.instance.userComponent.providerZenithAnalyticsInteractor()
                .requestAnalytics(eventId)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable compDisposable) {
                        attachDisposable(compDisposable);
                    }

                    @Override
                    public void onNextCompat(Boolean result) {
                    }

                });
    }

}
