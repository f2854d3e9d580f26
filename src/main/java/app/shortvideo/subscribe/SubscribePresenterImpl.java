package app.shortvideo.subscribe;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import app.api.screen.ShortVideoClassifyLoader;
import app.api.screen.ShortVideoSubscribeApi;
import app.base.disposable.BaseDisposablePresenter;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import io.reactivex.disposables.Disposable;

/**
 * Loads the subscription screen's channels and the pages of a channel's videos.
 */
public class SubscribePresenterImpl extends BaseDisposablePresenter {

    public final WeakReference<SubscribeView> viewRef;
    public Disposable videosTask;

    public SubscribePresenterImpl(PlayerHost host) {
        viewRef = new WeakReference<>((SubscribeView) host);
    }

    public void loadClassifies() {
        new ShortVideoClassifyLoader().getClassifyList()
                .observeOn(RxTransformers.mainScheduler())
                .subscribe(new CompatNextObserver<List<ShortVideoClassifyInfoEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<ShortVideoClassifyInfoEntity> list) {
                        SubscribeView view = viewRef.get();
                        if (view != null) view.showClassifyList(list);
                    }
                });
    }

    /**
     * Page `page` (from 1) of the videos of channel tid. A page still pending is dropped, so only
     * the latest request reaches the view.
     */
    public void loadChannelVideos(String tid, int page) {
        new ShortVideoSubscribeApi().subscribeShortVideo(tid, page, String.valueOf(System.currentTimeMillis() / 1000))
                .observeOn(RxTransformers.mainScheduler())
                .subscribe(new CompatNextObserver<ShortVideoSubscribeComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        if (videosTask != null) videosTask.dispose();
                        videosTask = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(ShortVideoSubscribeComb comb) {
                        SubscribeView view = viewRef.get();
                        if (view != null) view.showSubscribeResult(comb);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        SubscribeView view = viewRef.get();
                        if (view != null) view.onSubscribeError();
                    }
                });
    }
}
