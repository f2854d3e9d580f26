/*
 * Loads the answer details for one question and hands them to the answer view as a view model,
 * turning failures into toast messages. requestShowQuestionAnswer gets an observable from the
 * injected interactor. The result passes through the RxCompat subscribeOnDb transformer, then a
 * map that wraps it in ZenithOnLineShowAnswerVM, then the observableOnMain transformer, and
 * reaches the view's onRequestAnswerInfo. The subscription is registered with the base presenter
 * through attachDisposable. The onLineInteractor field is filled by member injection after
 * construction, so it must be injected before any request is made.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.exception.ExceptionUtil;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ZenithOnLineShowAnswerPresenter extends ZenithBasePresenter implements ZenithOnLineShowAnswerContract.IOnLineShowAnswerPresenter {
    @Inject
    ZenithOnLineInteractor          onLineInteractor;
    /**
     * Held weakly, so the presenter does not keep the view alive; get() returns null once the view
     * has been collected.
     */
    WeakReference<ZenithOnLineShowAnswerView> viewer;

    /**
     * The Viewer is cast to ZenithOnLineShowAnswerView, so passing any other Viewer type throws
     * ClassCastException here.
     */
    ZenithOnLineShowAnswerPresenter(Viewer v) {
        viewer = new WeakReference<ZenithOnLineShowAnswerView>((ZenithOnLineShowAnswerView) v);
    }

    @Override
    public void requestShowQuestionAnswer(int lqId) {
        // The map sits between the two compose steps, so the view model is built before
        // observableOnMain applies, and the view callback runs after it.
        onLineInteractor.requestAnswerLookInfo(lqId)
                .compose(RxCompat.<ZenithOnLineQuestionLookAnswerComb>subscribeOnDb())
                .map(new io.reactivex.functions.Function<ZenithOnLineQuestionLookAnswerComb, ZenithOnLineShowAnswerVM>() {
                    @Override
                    public ZenithOnLineShowAnswerVM apply(ZenithOnLineQuestionLookAnswerComb onLineQuestionLookAnswerComb) throws Exception {
                        return new ZenithOnLineShowAnswerVM(onLineQuestionLookAnswerComb);
                    }
                })
                .compose(RxCompat.<ZenithOnLineShowAnswerVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineShowAnswerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to the base presenter rather than keeping it in
                        // this observer.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineShowAnswerVM zenithOnLineShowAnswerVM) {
                        viewer.get().onRequestAnswerInfo(zenithOnLineShowAnswerVM);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException ce) {
                        // The base observer's error handling runs before the toast is chosen.
                        super.onErrorCompat(ce);
                        Throwable throwable = ce.getCause();
                        // With no cause, the exception's own message is shown. With a cause, only
                        // network errors and question/answer mismatches produce a toast, and any
                        // other cause shows nothing.
                        if (throwable == null) {
                            viewer.get().showToast(ce.getMessage());
                        } else {
                            if (ExceptionUtil.isNetworkError(throwable)) {
                                viewer.get().showToast(ZenithResUtil.getString(R.string.network_exception));
                            } else if (throwable instanceof ZenithQuestionOrAnswerNotMatchException) {
                                viewer.get().showToast(ZenithResUtil.getString(R.string.not_match_exception));
                            }
                        }
                        new StringBuilder().append(getClass().getName()).append("--------------------").append(ce);
                    }
                });
    }
}
