/*
 * Presenter for the classify video screen that issues three independent requests through the
 * injected ClassifyApi: the navigation bar, a page of filtered videos, and a multi-section film
 * list. Each request is delivered on RxTransformers.dbScheduler(), is given a callback that hides
 * the host's loading state, and sends either its data or its error to the matching VideosView
 * method. Every subscription is registered with addDisposable from BaseDisposablePresenter, so it
 * is tied to that base class's disposal. The view is held only weakly, so the presenter does not
 * keep the screen alive.
 */
package app.video.classify;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosRoot;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.video.classify.vm.VideosMultipleResultFeedVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.ClassifyApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.util.DeviceUtils2;
import app.install3.DeviceIdUtil;
import app.mvp.view.PlayerHost;
import app.provider.ProviderApplication;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class VideosPresenter extends BaseDisposablePresenter implements VideosPresenterContract {

    /**
     * Set by VideosPresenterMembersInjector after construction; any load method called before
     * injection has no repository to use.
     */
    public ClassifyApi repository;

    /**
     * A weak reference lets the view be collected while requests are still running; each callback
     * reads it again with get().
     */
    public final WeakReference<VideosView> viewRef;

    public VideosPresenter(PlayerHost view) {
        // The host passed in must also implement VideosView, otherwise this cast throws
        // ClassCastException during construction.
        this.viewRef = new WeakReference<>((VideosView) view);
    }


    /**
     * Loads the navigation entries for the given top id and passes the list to showNav, or the
     * error to showNavError.
     */
    public void loadClassifyNav(String topId) {
        //请求导航栏
        repository.getClassifyNav(topId)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<ClassifyNavEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Registering the disposable lets the base presenter cancel this request
                        // together with the others.
                        VideosPresenter.this.addDisposable(d);
                    }


                    @Override
                    public void onCompatNext(List<ClassifyNavEntity> entity) {
                        viewRef.get().showNav(entity);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // The base observer handles the error first, then the view is told through
                        // its error method.
                        super.onCompatError(e);
                        viewRef.get().showNavError(e);
                    }
                });
    }


    /**
     * Besides the filter arguments, the request sends the device's eth0 MAC, the provider's device
     * EID, the current user id and two device ids from different utilities.
     */
    public void loadVideos(String topTypeId, int page, String actors, String areaId, String years, String classIds, Map<String, String> extraRequestParams) {
        //请求视频列表
        repository.getClassifyVideos(topTypeId, page, actors, areaId, years, classIds, extraRequestParams,
                DeviceUtils2.getEth0Mac(TV_application.getInstance()),
                ProviderApplication.getInstance().getDeviceEid(), TV_application.getInstance().userId, DeviceUtils2.getDeviceId(TV_application.getInstance()), new DeviceIdUtil().getDeviceId(TV_application.getInstance()))
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<ClassifyVideosEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VideosPresenter.this.addDisposable(d);
                    }


                    @Override
                    public void onCompatNext(ClassifyVideosEntity entity) {
                        viewRef.get().showVideos(entity);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().showVideosError(e);
                    }
                });
    }

    public void loadFilmList(String topTypeId, String bigType) {
        // Each VideosRoot is reduced to its film list, the list is flattened, every film is
        // wrapped in a VideosMultipleResultFeedVM, and toList gathers them again, so the view
        // receives one list; two films yield a single list of two view models.
        repository.getMultipleVideos(topTypeId, bigType)
                .map(VideosRoot::getFilmlist)
                .flatMap(Observable::fromIterable)
                .map(VideosMultipleResultFeedVM::new)
                .toList()
                .toObservable()
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<VideosMultipleResultFeedVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VideosPresenter.this.addDisposable(d);
                    }


                    @Override
                    public void onCompatNext(List<VideosMultipleResultFeedVM> itemVms) {
                        viewRef.get().showMultipleResults(itemVms);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().showMultipleError(e);
                    }
                });
    }
}
