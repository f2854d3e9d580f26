/*
 * Drives one online question panel by passing question loads, answer submissions and "shown
 * question" saves to the interactor, and by sending results back to the view. The view is held
 * through a weak reference. Every subscription's Disposable goes to the base presenter's
 * attachDisposable. The onLineInteractor field is filled by member injection after construction,
 * so it must be set before any request method runs, because all three methods call it. The
 * question-info and answer streams map their raw comb data to view models before observableOnMain
 * hands them on.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.exception.ExceptionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineDoAnswerVM;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class ZenithOnLineQuestionPresenter extends ZenithBasePresenter implements ZenithOnLineQuestionContract.IOnLineQuestionPresenter {

    /**
     * Stays null until the members injector assigns it after the constructor has run.
     */
    ZenithOnLineInteractor onLineInteractor;

    /**
     * A weak reference, so get() returns null once the view has been collected.
     */
    WeakReference<ZenithOnLineQuestionView> viewer;

    ZenithOnLineQuestionPresenter(Viewer viewer) {
        // The cast requires the supplied Viewer to be a ZenithOnLineQuestionView; any other Viewer
        // throws ClassCastException here.
        this.viewer = new WeakReference<>((ZenithOnLineQuestionView) viewer);
    }

    @Override
    public void requestQuestionInfo(int qid) {
        // The ZenithOnLineQuestionVM is built before the observableOnMain step, so onNextCompat
        // receives a finished view model.
        onLineInteractor.requestQuestionInfo(qid)
                .compose(RxCompat.subscribeOnDb())
                .map(data -> new ZenithOnLineQuestionVM(data))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineQuestionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineQuestionVM data) {
                        // The view, not the presenter, decides whether this question has already
                        // been shown and should be skipped.
                        viewer.get().onRequestQuestionInfo(data);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Errors are sorted by cause. With no cause, the exception's own message
                        // is shown. A network cause shows network_exception, and a question/answer
                        // mismatch shows not_match_exception. Any other cause shows nothing.
                        Throwable throwable = e.getCause();
                        if (throwable == null) {
                            viewer.get().showToast(e.getMessage());
                        } else if (ExceptionUtil.isNetworkError(throwable)) {
                            viewer.get().showToast(ZenithResUtil.getString(R.string.network_exception));
                        } else if (throwable instanceof ZenithQuestionOrAnswerNotMatchException){
                            viewer.get().showToast(ZenithResUtil.getString(R.string.not_match_exception));
                        }
                        new StringBuilder().append(getClass().getName()).append("--------------------").append(e);
                    }
                });
    }

    @Override
    public void requestQuestionDoAnswer(int qid, String answer) {
        // Successful answer results are ignored, so the user only hears about a failure, through a
        // fixed toast.
        onLineInteractor.requestAnswerSubmit(qid, answer)
                .compose(RxCompat.<ZenithOnLineQuestionDoAnswerComb>subscribeOnDb())
                .map(data -> new ZenithOnLineDoAnswerVM(data))
                .compose(RxCompat.<ZenithOnLineDoAnswerVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineDoAnswerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineDoAnswerVM data) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().showToast("提交失败");
                    }
                });
    }

    @Override
    public void requestShowedQuestionSave(String data) {
        // There are no scheduler transformers and no onErrorCompat override here, so this stream
        // runs on the interactor's own scheduling and its errors get RxCompatObserver's default
        // handling.
        onLineInteractor.requestShowedQuestionInfoSave(data)
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Void data) {

                    }
                });
    }
}
