/*
 * Drives the next-episode, pause-ad, episode-lookup and SDK-authorization steps of the playback
 * detail screen. Each public method builds an RxJava chain, registers its subscription through the
 * base presenter's addDisposable and ends by calling a callback on the PlayDetailView held in
 * viewRef. The only state kept across calls is the pending delayed check in disposable and the
 * pause-ad list cached in BestvSdkManager, which loadPauseAds reads before fetching.
 */
package app.player.detail;

import android.content.Context;

import com.lanvezo.ott.contentsdk.ContentClient;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.wellavex.provider.bll.interactor.impl.PlayVideoDetailInteractorImpl;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;

import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.mvp.view.PlayerHost;
import bestv.sdk.BestvSdkManager;

import app.event.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NextEpisodePresenter extends BaseDisposablePresenter implements PlayerContract {

    /**
     * Pending subscription of the latest scheduleDelayedCheck call, kept so the next call can
     * cancel it.
     */
    public Disposable disposable;
    /**
     * Held weakly so the presenter does not keep the screen alive; the constructor casts the
     * PlayerHost to PlayDetailView, so a host that does not implement it fails with
     * ClassCastException.
     */
    public final WeakReference<PlayDetailView> viewRef;

    public NextEpisodePresenter(PlayerHost view) {
        this.viewRef = new WeakReference<>((PlayDetailView) view);
    }

    /**
     * Does nothing for a null or already disposed subscription, so it can be called more than once
     * on the same one.
     */
    public final void disposeQuietly(Disposable disposable){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Cancels any earlier pending check first, so back-to-back calls yield a single onPlaybackEnd,
     * 3000 ms after the last call, delivered through RxTransformers.dbTransformer().
     */
    public void scheduleDelayedCheck() {
        disposeQuietly(disposable);
        Observable.just("")
                .delay(3000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        // Stored here for the next cancellation and also registered with
                        // addDisposable.
                        NextEpisodePresenter.this.disposable = disposable;
                        NextEpisodePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(String s) {
                        viewRef.get().onPlaybackEnd();
                    }
                });
    }

    /**
     * Finds the entry after the current episode in playInfos and hands its jump config to the view
     * with needCloseNow false; the view gets the original jumpConfig with needCloseNow instead
     * when the list is empty or the lookup fails. A null jumpConfig returns at once with no
     * callback.
     */
    public void requestNextEpisode(List<PlayInfo> playInfos, final JumpConfig jumpConfig,boolean needCloseNow) {
        String message = "requestNextEpisode jumpConfig = " + jumpConfig;
        if (jumpConfig == null) {
            return;
        }
        if (CollectionUtils.isEmpty(playInfos)) {
            // With no list to search, an IQiyi param is rewound to start time 0 before the same
            // config is handed back.
            if (jumpConfig.getParam() instanceof IQiyiJumpParam) {
                ((IQiyiJumpParam) jumpConfig.getParam()).setPlayStartTime(0L);
            }
            viewRef.get().onNextEpisode(jumpConfig,needCloseNow);
            return;
        }
        Observable.just(playInfos)
                .compose(RxTransformers.networkObserveTransformer())
                .map(new Function<List<PlayInfo>, JumpConfig>() {
                    @Override
                    public JumpConfig apply(List<PlayInfo> playInfos) {
                        for (int i = 0; i < playInfos.size(); i++) {
                            PlayInfo playInfo = playInfos.get(i);
                            // A null entry, jump config or param ends the whole search with null,
                            // even if a later entry would match.
                            if (playInfo == null
                                    || playInfo.getJumpConfig() == null
                                    || playInfo.getJumpConfig().getParam() == null) {
                                return null;
                            }

                            // Entries match on equal play episodes; the cast of jumpConfig's param
                            // is only reached once an entry has an IQiyi param. With episodes
                            // "1","2","3" and current "2" at index 1, entry 2 is chosen; with
                            // current "3" at the last index, the search wraps to entry 0. The
                            // chosen entry also goes to openEpisodeSelector before its config is
                            // returned.
                            if (playInfo.getJumpConfig().getParam() instanceof IQiyiJumpParam
                                    && StringUtils2.equalsSafe(((IQiyiJumpParam) playInfo.getJumpConfig().getParam()).getPlayEpisode()
                                    , ((IQiyiJumpParam) jumpConfig.getParam()).getPlayEpisode())) {
                                //如果当前集数在剧集列表中不是最后一个
                                if (i != playInfos.size() - 1) {
                                    //下一集的实体
                                    openEpisodeSelector(playInfos.get(i + 1));
                                    return playInfos.get(i + 1).getJumpConfig();
                                } else {
                                    //在最后一集重新播放
                                    openEpisodeSelector(playInfos.get(0));
                                    return playInfos.get(0).getJumpConfig();
                                }
                            }
                        }
                        // Returning null makes RxJava 2's map signal an error, so no match, like
                        // any exception thrown in this function, ends in onCompatError below.
                        return null;
                    }
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(new CompatNextObserver<JumpConfig>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        NextEpisodePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(JumpConfig jumpConfig) {
                        viewRef.get().onNextEpisode(jumpConfig,false);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        // Falls back to the caller's own jumpConfig and needCloseNow.
                        viewRef.get().onNextEpisode(jumpConfig,needCloseNow);
                    }
                });
    }

    /**
     * Fetches pause ads only when BestvSdkManager holds none, fetching on the download scheduler,
     * keeping ads whose type equals "1" and observing on the db scheduler; the filtered list is
     * cached in the manager before the view gets it. If no ad has type "1", an empty list is
     * cached, so the next call fetches again.
     */
    public void loadPauseAds() {
        if (!CollectionUtils.isEmpty(BestvSdkManager.getInstance().getPauseAds())) {
            return;
        }
        new PlayVideoDetailInteractorImpl().loadPauseAds()
                .subscribeOn(RxTransformers.downloadScheduler())
                .flatMap((Function<? super List<BestvPauseAd>, ? extends Observable<BestvPauseAd>>) Observable::fromIterable)
                .filter((Predicate<BestvPauseAd>) ad -> StringUtils2.equalsSafe(ad.getType(), "1"))
                .toList()
                .toObservable()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<BestvPauseAd>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        NextEpisodePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<BestvPauseAd> bestvPauseAds) {
                        BestvSdkManager.getInstance().setPauseAds(bestvPauseAds);
                        viewRef.get().onPauseAdsLoaded(bestvPauseAds);
                    }
                });

    }

    /**
     * Posts an EpisodeSelectEvent on RxBus only for entries of type 2 whose entity is an
     * EpisodeDetailEntity; other entries, and null, are ignored. Called from requestNextEpisode's
     * mapper, it runs on the thread that step runs on.
     */
    public final void openEpisodeSelector(PlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }
        if (playInfo.getType() == 2
                && playInfo.getPlayInfoEntity() instanceof EpisodeDetailEntity) {
            RxBus.getInstance().post(new EpisodeSelectEvent((EpisodeDetailEntity)
                    playInfo.getPlayInfoEntity()));
        }
    }

    /**
     * No scheduler is set, so the check runs and the view is told before this method returns, on
     * the caller's thread. A null or empty list gives false, entries without an IQiyi param are
     * skipped, and the first entry whose play episode equals param's gives true; any error reports
     * false.
     */
    public void checkEpisodeMatch(final List<PlayInfo> playInfos, final IQiyiJumpParam param) {
        Observable.just(playInfos)
                .map(new Function<List<PlayInfo>, Boolean>() {
                    @Override
                    public Boolean apply(List<PlayInfo> playInfos) {
                        if (CollectionUtils.isEmpty(playInfos)) {
                            return false;
                        }
                        boolean result = false;
                        for (PlayInfo playInfo : playInfos) {
                            if (playInfo == null
                                    || playInfo.getJumpConfig() == null
                                    || playInfo.getJumpConfig().getParam() == null) {
                                continue;
                            }
                            if (!(playInfo.getJumpConfig().getParam() instanceof IQiyiJumpParam)) {
                                continue;
                            }
                            final String playEpisode = ((IQiyiJumpParam) playInfo.getJumpConfig().getParam()).getPlayEpisode();
                            if (StringUtils2.equalsSafe(playEpisode, param.getPlayEpisode())) {
                                result = true;
                                break;
                            }
                        }
                        return result;
                    }
                }).subscribe(new CompatNextObserver<Boolean>() {

            @Override
            public void onCompatSubscribe(Disposable disposable) {
                NextEpisodePresenter.this.addDisposable(disposable);
            }

            @Override
            public void onCompatNext(Boolean match) {
                viewRef.get().onEpisodeAvailable(match);
            }

            @Override
            public void onCompatError(RxCompatException e) {
                viewRef.get().onEpisodeAvailable(false);
            }
        });
    }

    /**
     * Runs the blocking ContentClient auth call on the download scheduler with isVip sent as 1 or
     * 0, and delivers the result on the db scheduler. A failed result becomes a Throwable whose
     * message is the result code as text and whose cause carries the result message, e.g. code 7
     * gives message "7".
     */
    public void authorize(final Context context, final String userToken, final String scope, final int provider, final boolean isVip) {
        Observable.create(new ObservableOnSubscribe<SdkAuthResp>() {
            @Override
            public void subscribe(ObservableEmitter<SdkAuthResp> e) {
                final Result<SdkAuthResp> authResult = ContentClient.getInstance().auth(context, userToken, scope, provider, isVip ? 1 : 0);
                if (authResult.isSuccess()) {
                    e.onNext(authResult.body);
                } else {
                    e.onError(new Throwable(String.valueOf(authResult.resultCode), new Throwable(authResult.resultMessage)));
                }
            }
        }).subscribeOn(RxTransformers.downloadScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new Observer<SdkAuthResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        NextEpisodePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(SdkAuthResp resp) {
                        viewRef.get().onAuthSuccess(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unpacks the Throwable built in subscribe: its message as the error code
                        // and its cause's message as the error text.
                        viewRef.get().onAuthFailed(e.getMessage(),e.getCause().getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
