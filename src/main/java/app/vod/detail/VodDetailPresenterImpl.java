package app.vod.detail;

import com.wellavex.provider.bll.interactor.impl.PlayVideoDetailInteractorImpl;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse;
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent;

import app.base.disposable.BaseDisposablePresenter;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.event.RxBus;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The short-play player's presenter: its play url (aid = the jump's video id, videoId = its tv
 * id), the episode after the playing one in the batch list (which the episode list is told to
 * select), whether that list holds the playing episode, and the delayed hiding of the
 * full-screen title and bar.
 */
public class VodDetailPresenterImpl extends BaseDisposablePresenter {

    public final WeakReference<VodDetailView> viewRef;
    private Disposable hideDisposable;

    public VodDetailPresenterImpl(PlayerHost host) {
        viewRef = new WeakReference<>((VodDetailView) host);
    }

    public void requestPlayUrl(String aid, String videoId) {
        new PlayVideoDetailInteractorImpl().loadPlayUrl(aid, videoId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<PlayUrlResponse.PlayUrlData>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(PlayUrlResponse.PlayUrlData data) {
                        VodDetailView view = viewRef.get();
                        if (view != null) view.onRequestPlayUrlAndAuth(data);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        VodDetailView view = viewRef.get();
                        if (view != null) view.onRequestShortPlayInfoError(e.getCode(), e.getMessage());
                    }
                });
    }

    /** The episode after the playing one (the first after the last); the jump itself when the list lacks it. */
    public void requestNextEpisode(List<PlayInfo> playInfos, JumpConfig jumpConfig, boolean needCloseNow) {
        VodDetailView view = viewRef.get();
        if (jumpConfig == null || view == null) {
            return;
        }
        if (CollectionUtils.isEmpty(playInfos) || !(jumpConfig.getParam() instanceof IQiyiJumpParam)) {
            view.onRequestNextEpisode(jumpConfig, needCloseNow);
            return;
        }
        int current = indexOf(playInfos, (IQiyiJumpParam) jumpConfig.getParam());
        if (current < 0) {
            view.onRequestNextEpisode(jumpConfig, needCloseNow);
            return;
        }
        PlayInfo next = playInfos.get(current == playInfos.size() - 1 ? 0 : current + 1);
        if (next.getType() == 2 && next.getPlayInfoEntity() instanceof EpisodeDetailEntity) {
            RxBus.getInstance().post(new EpisodeSelectEvent((EpisodeDetailEntity) next.getPlayInfoEntity()));
        }
        view.onRequestNextEpisode(next.getJumpConfig(), false);
    }

    /** Whether the batch list holds the playing episode, so that a next one can follow it. */
    public void hasMatchingEpisode(List<PlayInfo> playInfos, IQiyiJumpParam param) {
        boolean hasNextEpisode = param != null && !CollectionUtils.isEmpty(playInfos) && indexOf(playInfos, param) >= 0;
        VodDetailView view = viewRef.get();
        if (view != null) view.onRequestHasNextEpisode(hasNextEpisode);
    }

    /** The view hides its full-screen title and bar 3 s after they were shown (one pending at a time). */
    public void requestHasNextEpisode() {
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        hideDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(Long tick) {
                        VodDetailView view = viewRef.get();
                        if (view != null) view.onDelayedPlayFailed();
                    }
                });
    }

    private static int indexOf(List<PlayInfo> playInfos, IQiyiJumpParam param) {
        for (int i = 0; i < playInfos.size(); i++) {
            PlayInfo playInfo = playInfos.get(i);
            if (playInfo == null || playInfo.getJumpConfig() == null
                    || !(playInfo.getJumpConfig().getParam() instanceof IQiyiJumpParam)) {
                continue;
            }
            if (StringUtils2.equalsSafe(((IQiyiJumpParam) playInfo.getJumpConfig().getParam()).getPlayEpisode(), param.getPlayEpisode())) {
                return i;
            }
        }
        return -1;
    }
}
