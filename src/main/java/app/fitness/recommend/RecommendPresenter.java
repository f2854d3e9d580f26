/*
 * Drives a recommendation screen. It loads a Recommend for a poster id through the injected
 * repository and reports login and VIP state to a weakly held view. The two boolean flags of
 * refreshStatus and checkLogin are passed to the view unchanged. loadRecommend needs the
 * repository, which RecommendPresenterMembersInjector sets, while the state checks run
 * synchronously.
 */
package app.fitness.recommend;

import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.RecommendApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.util.PlayUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class RecommendPresenter extends BaseDisposablePresenter implements RecommendPresenterApi {

    public final WeakReference<RecommendView> viewRef;

    public RecommendApi repository ;

    public RecommendPresenter(PlayerHost host) {
        // The host must implement RecommendView, otherwise a ClassCastException is thrown.
        viewRef = new WeakReference<RecommendView>((RecommendView) host);
    }

    public void refreshStatus(boolean singleRecommend, boolean needClearCache) {
        // The VIP check is made by PlayUtils with a fixed argument, and only its boolean result
        // reaches the view.
        viewRef.get().showPlanState(PlayUtils.isVipValid("2"), singleRecommend, needClearCache);
    }



    public void loadRecommend(String singlePosterId) {
        // The subscription is registered with the base presenter. Results and errors arrive on
        // dbScheduler.
        repository.getRecommend(singlePosterId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<Recommend>() {
                               @Override
                               public void onCompatSubscribe(Disposable d) {
                                   RecommendPresenter.this.addDisposable(d);
                               }

                               @Override
                               public void onCompatNext(Recommend responseBody) {
                                   viewRef.get().showRecommend(responseBody);
                               }

                               @Override
                               public void onCompatError(RxCompatException e) {
                                   // The inherited error handling runs first, and then the message
                                   // is shown as a toast.
                                   super.onCompatError(e);
                                   viewRef.get().showHostToast(e.getMessage());
                               }
                           }
                );
    }


    public void checkLogin(boolean singleRecommend, boolean needClearCache) {
        UserInfoEntity userInfo = TV_application.getInstance().getUserInfo();
        // Missing user info counts as logged out, so the call gives showLoginState(false,
        // singleRecommend, needClearCache).
        if (userInfo == null) {
            viewRef.get().showLoginState(false, singleRecommend, needClearCache);
            return;
        }
        viewRef.get().showLoginState(userInfo.isLogin(), singleRecommend, needClearCache);
    }

}
