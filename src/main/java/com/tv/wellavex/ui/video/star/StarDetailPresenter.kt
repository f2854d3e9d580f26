/*
 * Loads a star's detail page and toggles whether the star is collected, reporting results to a
 * view held through a weak reference. requestStarDetail runs two requests side by side: a
 * collect-status count and a detail feed whose items are wrapped as PlayDetailFeedVM. It zips the
 * two results, writes the status into the STAR_HEADER item, and hands the list to the view on the
 * main thread. Each subscription goes to addDisposable, and both lateinit services must be set
 * before either request method runs.
 */
package com.tv.wellavex.ui.video.star

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.StarDetailItemHead
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.PlayDetailService
import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import app.playdetail.feed.PlayDetailFeedItem2
import app.playdetail.feed.PlayDetailListener
import app.util.ToastUtils
import app.util.function.VoidAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference

class StarDetailPresenter(playerHost: PlayerHost) : BaseDisposablePresenter(), PlayDetailFeedItem2 {

    /**
     * The cast throws ClassCastException if the host does not implement PlayDetailListener; once
     * the view is collected, every callback becomes a no-op.
     */
    val viewRef: WeakReference<PlayDetailListener> = WeakReference(playerHost as PlayDetailListener)

    /**
     * Both services must be assigned before any call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortVideoInteractor: ShortVideoService
    lateinit var starDetailInteractor: PlayDetailService

    /**
     * A status of "1" asks to collect and any other value to cancel; on success "1" gives
     * setLoadingState(true) and anything else gives false.
     */
    fun updateCollectStatus(id: String, status: String) {
        shortVideoInteractor.followShortVideo("2", id, status).subscribeOnUi(object : CompatNextObserver<Boolean>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(t: Boolean?) {
                // A null result counts as failure here, not only false.
                if (t == true) {
                    viewRef.get()?.setLoadingState(status == "1")
                } else {
                    ToastUtils.showToast(if (status == "1") "收藏失败" else "取消失败")

                }
            }

            // An error shows the same toast as a false result, so the view's state is left
            // unchanged.
            override fun onCompatError(e: RxCompatException?) {
                super.onCompatError(e)
                ToastUtils.showToast(if (status == "1") "收藏失败" else "取消失败")

            }
        })
    }

    fun requestStarDetail(id: String, flag: String) {
        // Emits the status as an Int, which is later compared with 1 to set isCollect.
        val ob1 = shortVideoInteractor.countShortVideos("2", id).compose(RxTransformers.observeWithDownloader())
        // Flattens the feed into single items, wraps each one and gathers them back, so the view
        // receives one list; an empty feed gives an empty list.
        val ob2 = starDetailInteractor.loadPlayDetail(id, flag)
            .map(PlayDetailRoot::getPlayDetailFeedList)
            .flatMap {
                Observable.fromIterable(
                    it
                )
            }
            .map {
                PlayDetailFeedVM(
                    it
                )
            }
            .toList().toObservable()
            .compose(RxTransformers.observeWithDownloader())

        // zip pairs the first emission of each source, and an error in either one ends the stream
        // without setting items.
        Observable.zip(ob1, ob2, BiFunction<Int, List<PlayDetailFeedVM>, ZipData> { t1, t2 -> ZipData(t1, t2) })
            // Marks the star header as collected according to the fetched collect status
            .doOnNext { zipData ->
                zipData.list.forEach { vm ->
                    if (vm.viewType == PlayDetailItemType.STAR_HEADER.code) {
                        // Relies on each STAR_HEADER item holding at least one StarDetailItemHead;
                        // an empty list would throw and end the stream in error.
                        val star = vm.getItemList(StarDetailItemHead::class.java)[0]
                        star.isCollect = zipData.collectStatus == 1
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformers.doFinally(object : VoidAction {
                override fun call() {
                    viewRef.get()?.hideHostLoading()
                }
            }))
            .subscribe(object : CompatNextObserver<ZipData>() {
                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }

                override fun onCompatNext(t: ZipData?) {
                    if (t != null) {
                        viewRef.get()?.setFeedItems(t.list)
                    }
                }
            })
    }

    /**
     * Holds the paired zip results; collectStatus 1 means collected.
     */
    data class ZipData(val collectStatus: Int, val list: List<PlayDetailFeedVM>)
}
