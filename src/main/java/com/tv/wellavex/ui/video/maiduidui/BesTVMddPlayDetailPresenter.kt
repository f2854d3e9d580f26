/*
 * Loads an album's play-detail data and pushes it to a view that is held weakly.
 * requestBesTVPlayDetail is the main path: it fetches the album detail, keeps some base-info
 * fields as presenter state and turns each feed into a view model. It then zips the full list with
 * extra info (the collect flag and the last play record) and patches the header and episode rows
 * before showing them. saveWatchRecord reads the showType and kindId that the detail load stored,
 * so it depends on an earlier successful load. interactor is lateinit and must be assigned before
 * any method that calls it.
 */
package com.tv.wellavex.ui.video.maiduidui

import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import app.data.repository.PlayService
import app.event.EventBus
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.json.GsonProvider
import app.detail.model.PlayDetailOtherInfo
import app.zip.collection.CollectionUtils
import app.net.ApiRequests
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.detail.jump.JumpConfigBuilder
import app.ui.video.playdetail.PlayDetailView
import app.util.ToastUtils
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.bean.CollectData
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Call

/**
 * Casts viewHost to PlayDetailView when the presenter is built, so a host that does not implement
 * it throws right away.
 */
class BesTVMddPlayDetailPresenter(viewHost: PlayerHost) :
    BaseDisposablePresenter() {
    /**
     * Every view call goes through get(), so once the view has been collected those calls are
     * skipped quietly.
     */
    private var viewRef: WeakReference<PlayDetailView>? = null
    /**
     * Set from the album's baseInfo during requestBesTVPlayDetail, and falls back to an empty
     * string when the field is null.
     */
    private var mediaDetailId: String = ""
    private var kindId: String = ""
    private var showType: String = ""
    /**
     * Copied into the header item's page_license when the zipped result is processed.
     */
    var pageLicense: List<String>? = null
    /**
     * Holds only the delayed subscription from callForDetailData, which is what cancelPending
     * disposes.
     */
    private var disposable: Disposable? = null
    lateinit var interactor : PlayService

    init {
        viewRef = WeakReference(viewHost as PlayDetailView)
    }

    /**
     * Each call cancels the previous pending delay first. With two calls 200 ms apart, only the
     * second reaches showEmpty, 500 ms after it was made.
     */
    fun callForDetailData(){
        cancelPending()
        /*延迟 500 毫秒后通知界面*/
        Observable.just("")
            .compose(RxTransformers.networkObserveTransformer())
            .delay(500, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<String>() {
                override fun onCompatNext(s: String) {
                    viewRef?.get()?.showEmpty()
                }

                override fun onCompatSubscribe(d: Disposable) {
                    disposable = d
                    addDisposable(d)
                }
            })
    }

     /**
      * Does not touch the other subscriptions tracked by the base presenter, and does nothing if
      * no delay is pending.
      */
     fun cancelPending() {
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

     fun loadAlertInfo() {
        interactor.loadDetailAlert()
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<DetailAlertInfo>() {
                override fun onCompatNext(detailAlertInfo: DetailAlertInfo) {
                    // Each alert emitted by the interactor is handed straight to the view.
                    viewRef?.get()?.showAlert(detailAlertInfo)
                }

                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }
            })
    }

    fun requestBesTVPlayDetail(albumId: String) {

        // Returns before the loading indicator is shown, so an empty id leaves the view unchanged.
        if (albumId.isEmpty()) return

        viewRef?.get()?.showHostLoading("")

        val list = interactor.loadDetailByAlbumId(albumId)
            .doOnNext{
                    playDetailRoot ->
                playDetailRoot.baseInfo?.let {
                    mediaDetailId = it.id ?: ""
                    kindId = it.categoryId ?: ""
                    showType = it.showType ?: ""
                    pageLicense = it.page_license
                }
            }
            .map(PlayDetailRoot::getPlayDetailFeedList)
            .flatMap(FeedListFlattener)
            .doOnNext{ it.apply {
                    kindId = this@BesTVMddPlayDetailPresenter.kindId
                    mediaDetailId = this@BesTVMddPlayDetailPresenter.mediaDetailId
                }
            }
            .map(FeedToViewModel)
            .doOnNext{
                    vm ->
                if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                    viewRef?.get()?.showFeed(vm)
                }
            }
            .toList()
            .toObservable()
            .compose(RxTransformers.downloadObserveTransformer())

        // RecordJumpSetter parses the play record's JSON into recordJump before the zip reads it.
        val other = interactor.loadPlayExtraInfo(albumId, "43")
            .doOnNext(RecordJumpSetter)
            .compose(RxTransformers.downloadObserveTransformer())

        // Both sources must emit before anything is shown: the feed list arrives only after all
        // feeds are collected, and it is paired with the extra info. If either request fails, the
        // full list is never delivered and the error handler below shows the empty state.
        Observable.zip(list, other,
            ZipCombiner
        )
            .doOnNext {
                val integer: Int? = it.playDetailOtherInfo?.collect
                val item: PlayRecordItem? = it.playDetailOtherInfo?.playRecord
                // Stays "0" unless the header carries a record jump, and is passed to
                // setVideoPlaying on the episode rows.
                var playEpisodeId: String = "0"

                // Rows are visited in list order, so only episode rows that come after the header
                // see the episode id read from it.
                it.list.forEach { vm ->
                    if (vm.viewType == PlayDetailItemType.HEADER.code) {
                        val head = vm.getItemList(PlayDetailItemHead::class.java)[0] as PlayDetailItemHead
                        head.apply {
                            iscollect = integer!!
                            jumpConfig = item?.recordJump
                            page_license = pageLicense
                        }
                        if (head.jumpConfig != null) {
                            // The param is treated as IQiyiJumpParam, and the current showType is
                            // copied onto it so a later jump carries it.
                            playEpisodeId = (head.jumpConfig.param as IQiyiJumpParam).playEpisode
                            (head.jumpConfig.param as IQiyiJumpParam).showType = showType
                        }

                        /*showType 为 "3" 时记录播放的 tvId，否则清空*/
                        if (head.jumpConfig != null && showType == "3") {
                            SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, (head.jumpConfig.param as IQiyiJumpParam).tvId)
                        } else {
                            SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "")
                        }
                    }

                    if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                        vm.apply {
                            val episodeFilter = stageVMS
                            setVideoPlaying(playEpisodeId)
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformers.observeWithCallback {
                viewRef?.get()?.hideHostLoading()
            })
            .subscribe(object: CompatNextObserver<ZipData>(){
                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }

                override fun onCompatNext(zipData: ZipData?) {
                    viewRef?.get()?.showFeedList(zipData!!.list)
                }

                // Any failure in either request or in the processing above ends here and shows the
                // empty state.
                override fun onCompatError(e: RxCompatException?) {
                    viewRef?.get()?.showEmpty()
                }

            })

    }
    /*记录跳转存储播放记录*/
    fun saveWatchRecord(
        albumId: String?,
        jumpConfig: JumpConfig?
    ) {
        // Copies the showType from the last detail load onto the jump param before the permission
        // check is made.
        val param: IQiyiJumpParam = jumpConfig?.param as IQiyiJumpParam
        param.showType = showType
        subscribeOnUi(interactor.checkJumpPermission(
            albumId!!,
            kindId,
            jumpConfig,
            "43"
        ), object : CompatNextObserver<Boolean>(){
            override fun onCompatSubscribe(d: Disposable) {
            }

            override fun onCompatNext(success: Boolean?) {
                if (success != null && success) {
                    // Only a true result posts VideoPlayRecordChangeEvent(1); false or null posts
                    // nothing.
                    EventBus.getInstance().post(VideoPlayRecordChangeEvent(1))
                }
            }
        })
    }

    /*收藏视频，type 1 收藏，2 取消*/
    fun toggleCollect(albumId: String, type: String) {
        // If either argument is empty, no request is sent and no callback runs.
        if (albumId.isNotEmpty() && type.isNotEmpty()) {
            ApiRequests.postVideoCollect("vedio_collect", albumId, type, "43", object :
                HttpCallback<CollectData>() {
                override fun onFailure(call: Call, e: java.lang.Exception) {
                    ToastUtils.showToastIfNotEmpty(if (type == "1") "收藏失败" else "取消失败")
                }

                override fun onResponse(response: String) {}

                override fun onSuccess(collectData: CollectData?) {
                    // A response with a false result shows the same failure toast as a network
                    // failure.
                    if (collectData != null && collectData.isResult) {
                        // Passes true after a successful collect (type "1") and false after a
                        // successful cancel.
                        viewRef?.get()?.setLoading(type == "1")
                    } else {
                        ToastUtils.showToastIfNotEmpty(if (type == "1") "收藏失败" else "取消失败")
                    }
                }
            })
        }
    }

    /*构造播放信息*/
    fun buildPlayInfoList(detailFeedVM: PlayDetailFeedVM?): MutableList<PlayInfo> {
        // Returns an empty list when the view model is null or is not of the episode type.
        var playList = mutableListOf<PlayInfo>()
        detailFeedVM?.run {
            when(PlayDetailItemType.convert(this.model.type!!)) {
                PlayDetailItemType.EPISODE -> {
                    val stageVMS = this.stageVMS
                    if (CollectionUtils.isEmpty(stageVMS)) return playList
                    // Builds one PlayInfo per stage view model, each with an episode jump built
                    // with "2". An episode feed with 3 stages gives 3 entries.
                    for (vm in stageVMS) {
                        val model = vm.model
                        val config = JumpConfigBuilder.buildEpisodeJump(vm.model as EpisodeDetailEntity?, "2")
                        playList.add(PlayInfo(2, model, config))
                    }
                }
                else -> {
                }
            }
        }
        return playList
    }

    /**
     * Only the first episode feed is marked with item.stage, and its index is emitted; -1 is
     * emitted when there is none.
     */
    fun scrollToEpisode(list: List<PlayDetailFeedVM>, item: EpisodeDetailEntity, isReScroll: Boolean) {
        Observable.just(list)
            .compose(RxTransformers.networkObserveTransformer())
            .map(object :Function<List<PlayDetailFeedVM>, Int?>{
                override fun apply(feedVMList: List<PlayDetailFeedVM>): Int? {
                    val size = feedVMList.size
                    for (i in 0 until size) {
                        val feedVM = feedVMList[i]
                        if (feedVM.viewType == PlayDetailItemType.EPISODE.code) {
                            feedVM.apply {
                                setVideoPlaying(item.stage)
                            }
                            return i
                        }
                    }
                    return -1
                }

            })
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Int>() {
                override fun onCompatSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onCompatNext(position: Int?) {
                    // Requires a position greater than 0, so an episode feed at index 0 never
                    // triggers showPageIndex.
                    if (position != null && position > 0) {
                        viewRef?.get()?.showPageIndex(position)
                    }
                }

            })
    }

    /**
     * Pairs the complete feed list with the extra info for the processing step in
     * requestBesTVPlayDetail.
     */
    data class ZipData(val list: List<PlayDetailFeedVM>, val playDetailOtherInfo: PlayDetailOtherInfo?)

    /**
     * Used by Observable.zip to pair one feed list with one extra-info emission.
     */
    object ZipCombiner : BiFunction<List<PlayDetailFeedVM>, PlayDetailOtherInfo, ZipData> {
        override fun apply(t1: List<PlayDetailFeedVM>, t2: PlayDetailOtherInfo): ZipData {
            return ZipData(t1, t2)
        }
    }

    /**
     * Turns one feed list into a stream of its feeds, keeping their order.
     */
    internal object FeedListFlattener : Function<List<PlayDetailFeed>, ObservableSource<PlayDetailFeed>> {
        override fun apply(t: List<PlayDetailFeed>): ObservableSource<PlayDetailFeed> {
            return Observable.fromIterable(t)
        }
    }

    /**
     * Wraps each feed in a new view model; the episode check in the pipeline reads viewType from
     * it.
     */
    internal object FeedToViewModel : Function<PlayDetailFeed, PlayDetailFeedVM> {
        override fun apply(t: PlayDetailFeed): PlayDetailFeedVM {
            return PlayDetailFeedVM(t)
        }
    }

    /**
     * A null playRecord is left as it is, so recordJump stays unset and the header gets no jump
     * config.
     */
    internal object RecordJumpSetter : Consumer<PlayDetailOtherInfo> {
        override fun accept(t: PlayDetailOtherInfo) {
            t.playRecord?.let {
                it.recordJump = GsonProvider.getGson().fromJson<JumpConfig>(it.jumpJson, JumpConfig::class.java)
            }
        }
    }
}
