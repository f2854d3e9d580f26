/*
 * Presenter for the short video info list, holding its view only through a weak reference. Each
 * load method subscribes to a call on the injected service, passes the disposable to the base
 * presenter's addDisposable, and pushes the result to the view if it is still alive. Only the
 * recommendation request is also kept in a field, so that starting a new page load cancels the one
 * still running. The injector must be assigned before any load method is called.
 */
package app.shortvideo.injection

import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.mvp.view.PlayerHost
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import video.report.VideoReportManager
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortNewUrl
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * File description:短视频infolist界面Presenter
 *
 */

class ShortVideoListPresenter(playerHost: PlayerHost) : BaseDisposablePresenter(), ShortVideoListView {

    /**
     * Must be assigned before the first load call; if it is read while still unset, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var injector: ShortVideoService

    /**
     * The host is cast when the presenter is built, so a non-null host that does not implement
     * ShortVideoContentListView throws ClassCastException there. The weak reference lets a
     * destroyed view be collected, and each callback then does nothing.
     */
    val viewRef = WeakReference<ShortVideoContentListView>(playerHost as ShortVideoContentListView?)

    // 记录上次请求的disposable，下次请求前dispose
    private var disposable: Disposable? = null

    /**
     * Only one recommendation request is live at a time: any earlier one that has not yet finished
     * is disposed before the new request starts, so an older page cannot overwrite a newer one.
     */
    override fun loadRootContent(page: Int, pageSize: Int, videoId: String) {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The raw list root is wrapped in a ShortVideoContentRootVM by ToViewModelMapper between
        // the two transformers.
        injector.loadShortVideoRecommend(page, pageSize, videoId)
                .compose(RxTransformers.downloadObserveTransformer<ShortVideoListRoot>())
                .map(ToViewModelMapper.instance)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ShortVideoContentRootVM>() {

                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                        // The disposable is also kept in the field so the next loadRootContent
                        // call can cancel this request.
                        this@ShortVideoListPresenter.disposable = disposable
                    }

                    override fun onCompatNext(rootVM: ShortVideoContentRootVM) {
                        viewRef.get()?.showContent(rootVM)
                    }
                })

    }

    override fun loadSelectState(groupId: String, videoId: String) {
        subscribeOnUi(injector.countShortVideos(groupId, videoId), object : CompatNextObserver<Int>() {

            override fun onCompatSubscribe(disposable: Disposable?) {
                addDisposable(disposable)
            }

            override fun onCompatNext(integer: Int?) {
                assert(integer != null)
                // The video counts as followed only when the count is exactly 1. A count of 0 or 2
                // both show as not followed.
                viewRef.get()?.setFollowed(integer == 1)
            }
        })
    }

    /**
     * Recomputes isPlaying for every item in place. The item whose videoId matches the selected
     * one is marked playing, and its position is reported to the view. Example: for ids [a, b, c]
     * with b selected, only b is flagged and setCurrentIndex(1) is called. Every model must be a
     * ShortVideoListItemEntity, or the cast throws.
     */
    override fun updatePlayingState(videoVM: ShortVideoContentVM, list: List<ShortVideoContentVM>) {
        Observable.just(list)
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext { vmList ->
                    var index = 0
                    // index follows the item's position in the list, so after a duplicate videoId
                    // the view is left on the last match.
                    for (itemVM in vmList) {
                        val videoId = ((itemVM.model) as ShortVideoListItemEntity).videoId
                        val selectVideoId = (videoVM.model as ShortVideoListItemEntity).videoId
                        if (StringUtils2.equalsSafe(videoId, selectVideoId)) {
                            itemVM.isPlaying = true
                            viewRef.get()?.setCurrentIndex(index)
                        } else {
                            itemVM.isPlaying = false
                        }
                        index++
                    }
                }
                .flatMap(ContentListMapper.instance)
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer<List<ShortVideoContentVM>>())
                .subscribe(object : CompatNextObserver<List<ShortVideoContentVM>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(list: List<ShortVideoContentVM>) {
                        viewRef.get()?.showContentList(list, videoVM)
                    }
                })
    }

    override fun loadFavoriteState(groupId: String, videoId: String, followFlag: String) {
        subscribeOnUi(injector.followShortVideo(groupId, videoId, followFlag), object : CompatNextObserver<Boolean>() {

            override fun onCompatSubscribe(disposable: Disposable?) {
                addDisposable(disposable)
            }

            override fun onCompatNext(value: Boolean) {
                assert(value)
                // Once the service emits, the follow state shown in the view comes only from the
                // flag that was sent: "1" means followed, and any other value means not followed.
                viewRef.get()?.setFollowed(followFlag == "1")
            }
        })
    }

    override fun loadPlayUrl(groupId: String, videoId: String) {
        // A new play URL is only fetched when the report manager says this video has expired.
        // Otherwise the view is given videoId directly.
        if (VideoReportManager.getInstance().isExpired(videoId)) {
            subscribeOnUi(injector.loadShortNewUrl(groupId, videoId), object : CompatNextObserver<ShortNewUrl>() {

                override fun onCompatSubscribe(disposable: Disposable?) {
                    addDisposable(disposable)
                }

                override fun onCompatNext(url: ShortNewUrl?) {
                    // A null response is dropped, and the view keeps its current URL.
                    url?.let {
                        viewRef.get()?.showPlayUrl(it.newPlayUrl)
                    }
                }
            })
        } else {
            viewRef.get()?.showPlayUrl(videoId)
        }

    }

    /**
     * A single shared, stateless instance turns the network root into the root view model.
     */
    private class ToViewModelMapper : Function<ShortVideoListRoot, ShortVideoContentRootVM> {

        companion object {

            val instance: Function<ShortVideoListRoot, ShortVideoContentRootVM> = ToViewModelMapper()
        }

        @Throws(Exception::class)
        override fun apply(root: ShortVideoListRoot): ShortVideoContentRootVM {
            return ShortVideoContentRootVM(root)
        }
    }

    /**
     * Used by flatMap in updatePlayingState to emit the list one item at a time.
     */
    private class ContentListMapper : Function<List<ShortVideoContentVM>, Observable<ShortVideoContentVM>> {

        companion object {

            val instance: Function<List<ShortVideoContentVM>, Observable<ShortVideoContentVM>> = ContentListMapper()
        }

        // 将列表拆分为逐项发射
        @Throws(Exception::class)
        override fun apply(list: List<ShortVideoContentVM>): Observable<ShortVideoContentVM> {
            return Observable.fromIterable(list)
        }
    }
}
