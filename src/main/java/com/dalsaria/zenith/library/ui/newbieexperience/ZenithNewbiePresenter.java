/*
 * Drives a beginner quiz screen by turning interactor results into view models and passing each
 * result to a weakly held viewer. Each request method builds an RxJava chain, applies an RxCompat
 * transformer or scheduler before subscribing, and hands every subscription's Disposable to
 * attachDisposable in the base presenter. The constructor sets only the viewer. interactor and
 * userInteractor are assigned afterwards by ZenithNewbiePresenter_MembersInjector, so the request
 * methods depend on that injection having run. requestNewbieQuestions produces the wrapped
 * question list, and requestShowNext later scans that list to find the next question to display.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ZenithNewbiePresenter extends ZenithBasePresenter implements ZenithNewbieContract.IZenithNewbiePresenter {

    /**
     * A weak reference, so the presenter does not keep the viewer reachable on its own.
     */
    WeakReference<ZenithNewbieContract.IIZenithNewbieViewer> viewer;

    /**
     * Package-private so the members injector can assign it, and null until that injection runs.
     */
    ZenithNewbieInteractor interactor;
    ZenithUserInteractor userInteractor;

    public ZenithNewbiePresenter(Viewer iiZenithNewbieViewer) {
        // The cast throws ClassCastException unless the supplied Viewer also implements
        // IIZenithNewbieViewer.
        this.viewer = new WeakReference<>((ZenithNewbieContract.IIZenithNewbieViewer) iiZenithNewbieViewer);
    }

    @Override
    public void requestNewbieQuestions() {
        interactor.requestNewbieQuestions()
                .map(new Function<ZenithNewbieResponse, ZenithNewbieVM>() {
                    @Override
                    public ZenithNewbieVM apply(ZenithNewbieResponse response) throws Exception {
                        // Questions are removed from the response's own list, so the draws consume
                        // it and none can be picked twice.
                        List<ZenithNewbieQuestion> all = response.getNewbieQuestions();
                        List<ZenithNewbieQuestion> result = new ArrayList<>();
                        int showQuestionNum = response.getShowQuestionNum();
                        // Randomly pick questions, skipping those with fewer than three options
                        while (result.size() < showQuestionNum && all.size() > 0) {
                            // A fresh random index over the remaining items. For example, with
                            // five questions and showQuestionNum 3, the loop draws until three are
                            // accepted or the list runs out. If only two questions qualify, the
                            // result holds two.
                            ZenithNewbieQuestion temp = all.remove(new Random().nextInt(all.size()));
                            // A null option list is rejected the same way as a short one.
                            if (temp.getNewbieQuestionOptions() == null || temp.getNewbieQuestionOptions().size() < 3) {
                                continue;
                            }
                            result.add(temp);
                            if (result.size() >= showQuestionNum) {
                                break;
                            }
                        }
                        // The view model carries the picked raw questions here, and the step below
                        // adds their wrapped forms.
                        ZenithNewbieVM newbieVM = new ZenithNewbieVM();
                        newbieVM.setText1(response.getText1());
                        newbieVM.setText2(response.getText2());
                        newbieVM.setZenithNewbieQuestionS(result);
                        return newbieVM;
                    }
                })
                .doOnNext(new Consumer<ZenithNewbieVM>() {
                    @Override
                    public void accept(ZenithNewbieVM newbieVM) throws Exception {
                        List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS = new ArrayList<>();
                        List<ZenithNewbieQuestion> zenithNewbieQuestionS = newbieVM.getZenithNewbieQuestionS();
                        for (int i = 0; i < zenithNewbieQuestionS.size(); i++) {
                            // Each question is wrapped with its position in the picked list, from
                            // 0 to size minus one, as its index.
                            ZenithNewbieQuestionVM zenithNewbieQuestionVM = new ZenithNewbieQuestionVM(zenithNewbieQuestionS.get(i));
                            zenithNewbieQuestionVM.setIndex(i);
                            zenithNewbieQuestionVM.setAnswerIndex(zenithNewbieQuestionVM.getAnswerIndex());
                            zenithNewbieQuestionVMS.add(zenithNewbieQuestionVM);
                        }
                        newbieVM.setZenithNewbieQuestionVMS(zenithNewbieQuestionVMS);
                    }
                })
                .compose(RxCompat.<ZenithNewbieVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithNewbieVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieVM zenithNewbieVM) {
                        // When nothing qualifies, for example when every question has fewer than
                        // three options or showQuestionNum is 0, the viewer receives no callback.
                        if (!CollectionUtil.isEmpty(zenithNewbieVM.getZenithNewbieQuestionVMS())) {
                            viewer.get().onRequestNewbieQuestions(zenithNewbieVM);
                        }
                    }
                });
    }

    @Override
    public void requestCurrentUser() {
        // Uses observeOn with the main scheduler directly instead of the compose transformer used
        // by the other requests.
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.<ZenithUser>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestCurrentUser(zenithUser);
                    }
                });
    }

    @Override
    public void requestShowNext(List<ZenithNewbieQuestionVM> all) {
        // Emit the list as a single item
        Observable.<List<ZenithNewbieQuestionVM>>just(all)
                .compose(RxCompat.subscribeOnDb())
                .map(new Function<List<ZenithNewbieQuestionVM>, ZenithNewbieQuestionVM>() {
                    @Override
                    public ZenithNewbieQuestionVM apply(List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS) throws Exception {
                        // Returns the first entry that has not had both its question and its
                        // answer shown. For example, if the first two entries are fully shown and
                        // the third has shown only its question, the third is returned. If every
                        // entry is fully shown, temp stays null. RxJava 2's map then raises a
                        // NullPointerException, which reaches onErrorCompat.
                        ZenithNewbieQuestionVM temp = null;
                        Iterator<ZenithNewbieQuestionVM> iterator = zenithNewbieQuestionVMS.iterator();
                        while (iterator.hasNext()) {
                            ZenithNewbieQuestionVM next = iterator.next();
                            if (!(next.isShowedQuestion() && next.isShowedAnswer())) {
                                temp = next;
                                break;
                            }
                        }
                        return temp;
                    }
                })
                .compose(RxCompat.<ZenithNewbieQuestionVM>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithNewbieQuestionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
                        viewer.get().onRequestShowNext(zenithNewbieQuestionVM);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Any error, including the "all shown" case, reaches the viewer as null,
                        // which the viewer must treat as the end of the list.
                        viewer.get().onRequestShowNext(null);
                    }
                });
    }

    @Override
    public void requestHasTriedNewbie() {
        // The stored flag is passed to the viewer unchanged once it arrives.
        interactor.requestHasTriedNewbie()
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestHasTriedNewbie(aBoolean);
                    }
                });
    }

    @Override
    public void requestSaveHasTriedNewbie() {
        // The save result Boolean is forwarded to the viewer without further checks.
        interactor.requestSaveHasTriedNewbie()
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestSaveHasTriedNewbie(aBoolean);
                    }
                });
    }
}
