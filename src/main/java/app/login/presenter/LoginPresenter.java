/*
 * Login presenter that polls the user API until the account reports as logged in, then makes it
 * the application's current user and shows it. startRotation runs a 2-second timer that calls
 * loadUserInfo on each tick. A logged-in result stops the timer through cancelRotation, and a
 * timer that runs out asks the view for the login QR again. Every subscription is registered with
 * the base class's disposable tracking, and the view is held weakly.
 */
package app.login.presenter;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.UserApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BaseDisposablePresenter implements BaseLoginView {

    public static final String TAG = "i";

    public final WeakReference<LoginView> viewRef;

    public UserApi repository;

    /**
     * Handle of the polling timer only: startRotation replaces it and cancelRotation disposes it,
     * while one-off requests stay in the base class's tracking.
     */
    public Disposable disposable;

    public LoginPresenter(PlayerHost view) {
        // The host is cast to LoginView, so a host that does not implement it throws
        // ClassCastException here.
        this.viewRef = new WeakReference<>((LoginView) view);
    }

    /**
     * One user-info request with the third argument false. A null entity is reported to the view
     * as an error and filtered out, so the observer sees only non-null users.
     */
    public void loadUserInfo(String uid, long overdate) {
        repository
                .updateUserInfo(uid, overdate, false)
                .observeOn(RxTransformers.dbScheduler())
                .filter(userInfoEntity -> {
                    if (userInfoEntity == null) {
                        viewRef.get().showError();
                        return false;
                    } else {
                        return true;
                    }
                })
                .subscribe(new CompatNextObserver<UserInfoEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        LoginPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(UserInfoEntity user) {
                        // A user that is not logged in is ignored, so the next timer tick simply
                        // asks again.
                        if (user != null && user.isLogin()) {
                            LoginPresenter.this.cancelRotation();
                            TV_application.getInstance().switchUser(user.getUserid(), user);
                            viewRef.get().showUserInfo(user);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                    }
                });
    }

    public void startRotation(String uid, long overdate) {
        // A still-running timer is disposed first, so repeated calls never leave two pollers
        // issuing requests.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits ticks 0 through 61, the first at once and then every 2 seconds, so polling ends
        // about 122 seconds after it starts.
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .take(62L)
                .compose(RxTransformers.dbTransformer())
                .doOnNext(rotateTask -> {
                    if (rotateTask >= 120) {
                        String message = "rotateTask:" + rotateTask;
                        viewRef.get().hideLoading();
                    }
                })
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        LoginPresenter.this.addDisposable(b_);
                        // Kept apart so cancelRotation can stop just this timer without disposing
                        // other requests.
                        LoginPresenter.this.disposable = b_;
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        viewRef.get().showError();
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        loadUserInfo(uid, overdate);
                        String tag = TAG;
                    }

                    @Override
                    public void onCompatComplete() {
                        // Reached only after all 62 ticks pass without cancellation, that is, with
                        // no logged-in result.
                        viewRef.get().showLoginQr();
                        String tag = TAG;
                    }
                });

    }

    public void cancelRotation() {
        // Disposing an already disposed handle has no effect, so calling this with no running
        // timer does nothing harmful.
        if (null != disposable) disposable.dispose();
    }

    /**
     * After the base error handling, a failed request dismisses the view's loading indicator.
     */
    public void loadLoginData(String type) {
        repository.getLoginData(type)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<LoginDataResponse.LoginData>() {
                    @Override
                    public void onCompatSubscribe(Disposable b_) {
                        LoginPresenter.this.addDisposable(b_);
                    }

                    @Override
                    public void onCompatNext(LoginDataResponse.LoginData loginData) {
                        viewRef.get().showLoginData(loginData);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        viewRef.get().dismissLoading();
                    }
                });
    }

}
