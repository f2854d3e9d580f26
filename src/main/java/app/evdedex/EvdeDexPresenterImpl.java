/*
 * Drives the EvdeDex screen. loadEvdeDex fetches an EvdeDexEntity through EvdeDexApi and routes
 * the loading state, the result or the error to the EvdeDexView. verifyCode submits a token and
 * code for checking. Both calls register their subscription with the BaseDisposablePresenter
 * through addDisposable.
 */
package app.evdedex;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;
import app.data.repository.EvdeDexApi;
import app.data.rx.RxTransformers;
import app.rx.observer.CompatObserver;
import app.base.disposable.BaseDisposablePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * repository is set by EvdeDexPresenterMembersInjector after construction, so it must be
 * injected before either load call.
 */
public class EvdeDexPresenterImpl extends BaseDisposablePresenter implements EvdeDexPresenter {
    public EvdeDexApi repository;
    /**
     * Held weakly so the presenter does not keep the view alive; get() returns null once the view
     * has been collected.
     */
    public final WeakReference<EvdeDexView> viewRef;

    public EvdeDexPresenterImpl(PlayerHost view) {
        // The host must implement EvdeDexView or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((EvdeDexView) view);
    }

    public void loadEvdeDex(String token){
        // observeOn moves onCompatNext, onCompatError and doFinally onto the
        // RxTransformers.dbScheduler() thread, while doOnSubscribe still runs on the thread that
        // subscribes.
        repository.getEvdeDex(token)
                .observeOn(RxTransformers.dbScheduler())
                .doOnSubscribe(disposable -> {
                    // Shown as soon as the subscription starts, before any data arrives.
                    viewRef.get().showLoading();
                })
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading indicator
                    // is hidden in all three cases.
                    viewRef.get().hideLoading();
                })
                .subscribe(new CompatObserver<EvdeDexEntity>(){
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        // Handing the Disposable to the base presenter lets it be disposed along
                        // with the presenter's other subscriptions.
                        EvdeDexPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        viewRef.get().showError(exception);
                    }

                    @Override
                    public void onCompatNext(EvdeDexEntity memberBuys) {
                        viewRef.get().showMemberBuys(memberBuys);
                    }
                });
    }

    public void verifyCode(String token, String code){
        // Only onCompatSubscribe is overridden here, so this presenter forwards neither the
        // Boolean result nor any error to the view.
        repository.checkEvdeDex(token, code)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<Boolean>(){
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        EvdeDexPresenterImpl.this.addDisposable(disposable);
                    }
                });
    }
}
