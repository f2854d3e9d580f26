/*
 * Presenter for the full-screen play detail screen: it loads a title's feed list and its extra
 * info (collect state, play record, VIP and blacklist data) at the same time, zips them, marks
 * which episode and recommend items are playing, and hands the result to a weakly held view.
 * Loading a title fills the fields mediaDetailId, kindId and showType, which later calls such as
 * requestJumpPlay read, so they see empty strings until a detail load has run. markEpisodePlaying
 * and updateRecommendPlaying change the playing marks in a list the view already holds,
 * requestCollect and requestJumpPlay send user actions, and buildPlayInfoList turns one feed row
 * into PlayInfo entries. Every Rx subscription is registered with the base presenter's disposable
 * container; loadDelayed's subscription is also kept alone so it can be cancelled.
 */
package com.tv.wellavex.ui.video.detail_fullscreen

import app.ui.video.detail.fullscreen.injection.PlayDetailView
import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import app.util.function.VoidAction
import app.data.repository.MineCouponService
import app.data.repository.PlayService
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import app.detail.model.PlayDetailOtherInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.wellavex.provider.dal.net.http.entity.video.detail.TriviaVideoData
import app.json.GsonProvider
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import app.zip.collection.CollectionUtils
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import app.event.EventBus as RxBus
import com.tv.wellavex.bean.CollectData
import app.net.ApiRequests
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.detail.jump.JumpConfigBuilder
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import app.util.ToastUtils
import app.util.VipUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Call

class PlayDetailFullScreenPresenter(view: PlayerHost) : BaseDisposablePresenter(),
    PlayDetailBase {

    /**
     * Both lateinit services must be assigned before any request method runs; reading
     * playInteractor before that throws UninitializedPropertyAccessException.
     */
    lateinit var playInteractor: PlayService
    lateinit var detailInteractor: MineCouponService

    /**
     * The host is cast to PlayDetailView at construction, so a host that is not one fails here.
     * Each view call goes through get()?., so results that arrive after the view is collected are
     * dropped instead of keeping it alive.
     */
    val viewRef = WeakReference(view as PlayDetailView)

    /**
     * Holds only the subscription made by loadDelayed, so cancelRequest can cancel a pending
     * clear; all other subscriptions are tracked only by the base container.
     */
    private var disposable: Disposable? = null

    //当前的视频id
    private var mediaDetailId = ""
    //当前的视频类型
    private var kindId = ""

    /**
     * Set from the loaded detail's baseInfo; copied into jump params here and in requestJumpPlay,
     * and compared with "3" when the play record is stored.
     */
    private var showType = ""

    /**
     * Result of zipping the feed list with the extra-info response; the info is nullable on read,
     * though the zip always fills it.
     */
    data class ZipData(
        val list: List<PlayDetailFeedVM>,
        val playDetailOtherInfo: PlayDetailOtherInfo?
    )

    /**
     * 延迟清空列表数据
     */
    override fun loadDelayed() {
        /**
         * Any clear still waiting is disposed first, so calls at 0 ms and 300 ms give one clear at
         * about 800 ms, not two.
         */
        cancelRequest()
        /**
         * The empty string is only a trigger; onCompatNext ignores the value.
         */
        Observable.just("")
            .compose(RxTransformers.networkObserveTransformer())
            .delay(500, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object :
                CompatNextObserver<String>() {
                override fun onCompatNext(t: String) {
                    viewRef.get()?.clearFeeds()
                }

                override fun onCompatSubscribe(disposable: Disposable) {
                    // Kept in the field as well as in the base container so that the next
                    // loadDelayed or cancelRequest can cancel it.
                    this@PlayDetailFullScreenPresenter.disposable = disposable
                    addDisposable(disposable)
                }
            })
    }

    override fun requestTriviaData(aid: String?, time: String?) {
        // Both the aid and the time must be non-empty, otherwise nothing is requested and the view
        // is untouched.
        if (aid.isNullOrEmpty() || time.isNullOrEmpty()) {
            return
        }

        val message = "aid = $aid  time = $time"
        val disposable = playInteractor.loadTriviaData(aid, time)
            .flatMap(object : Function<TriviaVideoData, Observable<PlayDetailFeed>> {
                override fun apply(t: TriviaVideoData): Observable<PlayDetailFeed>? {
                    // A response without data shows the error view and emits nothing, so toList
                    // yields an empty list and onCompatNext adds no feed.
                    if (t.data == null){
                        viewRef.get()?.showError()
                        return Observable.empty()
                    }
                    return Observable.just(t.data)
                }

            })
            .map(object :
                Function<PlayDetailFeed, PlayDetailFeedVM> {
                override fun apply(item: PlayDetailFeed): PlayDetailFeedVM {
                    return PlayDetailFeedVM(item)
                }
            })
            .doOnNext(object : Consumer<PlayDetailFeedVM> {
                override fun accept(t: PlayDetailFeedVM) {
                    // Each new trivia row is first passed to removeFeed as it is built; the whole
                    // batch is then passed to addFeeds once the stream completes.
                    viewRef.get()?.removeFeed(t)
                }
            })
            .toList()
            .toObservable()
        subscribeOnUi(disposable, object : CompatNextObserver<List<PlayDetailFeedVM>>() {
            override fun onCompatNext(t: List<PlayDetailFeedVM>?) {
                // An empty batch, from a missing or empty response, leaves the feed list as it is.
                if (!t.isNullOrEmpty()) {
                    viewRef.get()?.addFeeds(t)
                }
            }

            override fun onCompatSubscribe(disposable: Disposable?) {
                addDisposable(disposable)
            }
        })
    }

    /**
     * 请求播放页详情数据
     */
    override fun requestPlayDetailDetail(collectionId: String?, playRecordItem: PlayRecordItem?) {
        if (collectionId.isNullOrEmpty()) return
        // The loading indicator shown here is hidden by the action passed to observeWithCallback
        // below.
        viewRef.get()?.showHostLoading("")
        val requestDataObserver = playInteractor.loadDetailByCollectionId(collectionId)
            .doOnNext(object : Consumer<PlayDetailRoot> {
                override fun accept(t: PlayDetailRoot) {
                    val baseInfo = t.baseInfo
                    if (baseInfo != null) {

                        // These fields are written before the feeds are flattened, so the doOnNext
                        // that stamps kindId and mediaDetailId on each feed sees this title's
                        // values; missing fields become "".
                        mediaDetailId = baseInfo.id ?: ""
                        kindId = baseInfo.categoryId ?: ""
                        showType = baseInfo.showType ?: ""
                        viewRef.get()?.showMessage(baseInfo.bg)
                    }
                }
            })
            .map(PlayDetailRoot::getPlayDetailFeedList)
            .flatMap(object : Function<List<PlayDetailFeed>, Observable<PlayDetailFeed>> {
                override fun apply(t: List<PlayDetailFeed>): Observable<PlayDetailFeed> {
                    // Flattens the list so that each feed gets its ids and its own view model one
                    // by one.
                    return Observable.fromIterable(t)
                }
            })
            .doOnNext(object: Consumer<PlayDetailFeed>{
                override fun accept(t: PlayDetailFeed) {
                    t.kindId = kindId
                    t.mediaDetailId = mediaDetailId
                }
            })
            .map(object :
                Function<PlayDetailFeed, PlayDetailFeedVM> {
                override fun apply(item: PlayDetailFeed): PlayDetailFeedVM {
                    return PlayDetailFeedVM(item)
                }
            })
            .doOnNext(object : Consumer<PlayDetailFeedVM> {
                override fun accept(t: PlayDetailFeedVM) {

                    // Episode rows go to the view at once through showFeed and RECOMMEND_FOUR rows
                    // through addFeed, before the zip finishes; every other row type appears only
                    // through showFeeds at the end.
                    if (t.viewType == PlayDetailItemType.EPISODE.code) {
                        viewRef.get()?.showFeed(t)
                    } else if (t.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {
                        viewRef.get()?.addFeed(t)
                    }
                }
            })
            .toList()
            .toObservable()
            .compose(RxTransformers.downloadObserveTransformer())

        // Runs alongside the detail request; zip below waits for both.
        val playExtraInfoObserver = playInteractor.loadPlayExtraInfo(collectionId, "")
            .doOnNext(object : Consumer<PlayDetailOtherInfo> {
                override fun accept(t: PlayDetailOtherInfo) {

                    // A record passed in by the caller replaces the server's; otherwise the server
                    // record's jumpJson is parsed with Gson into recordJump, which the header code
                    // below reads.
                    if (playRecordItem == null) {
                        val recordJson = t.playRecord
                        if (recordJson != null) {
                            val jumpConfig = GsonProvider.getGson().fromJson(
                                recordJson.jumpJson,
                                JumpConfig::class.java
                            )
                            recordJson.recordJump = jumpConfig
                        }
                    } else {
                        t.playRecord = playRecordItem
                    }


                }
            })
            .compose(RxTransformers.downloadObserveTransformer())

        // zip emits only after both sources have emitted, pairing the first list with the first
        // info. An error in either source fails the whole chain, which reaches onCompatError and
        // calls refresh.
        val targetObserverable = Observable.zip(
            requestDataObserver,
            playExtraInfoObserver,
            object : BiFunction<List<PlayDetailFeedVM>, PlayDetailOtherInfo, ZipData> {
                override fun apply(
                    t1: List<PlayDetailFeedVM>,
                    t2: PlayDetailOtherInfo
                ): ZipData {
                    return ZipData(t1, t2)
                }
            })
            .doOnNext(object : Consumer<ZipData> {
                override fun accept(t: ZipData) {
                    //载入收藏状态和播放记录
                    val playDetailOtherInfo = t.playDetailOtherInfo
                    val isCollect = playDetailOtherInfo?.collect

                    val recordJson = playDetailOtherInfo?.playRecord

                    // Defaults used when there is no play record: episode "0" and an empty tvId.
                    var playedEpisode = "0"
                    var playedFour = ""

                    val list = t.list
                    for (i in list.indices) {
                        val vm = list[i]
                        // The header row must come before the episode and recommend rows in the
                        // list, because it sets playedEpisode and playedFour, which those rows
                        // read later in the same loop.
                        if (vm.viewType == PlayDetailItemType.HEADER.code) {

                            // Takes the header row's first item, so it needs at least one item.
                            val head = vm.getItemList(
                                PlayDetailItemHead::class.java
                            )[0]
                            // Needs both the extra info and its collect flag to be non-null; a
                            // null fails the chain, which ends in refresh.
                            head.iscollect = isCollect!!
                            head.jumpConfig = recordJson?.recordJump

                            //插入播放记录
                            if (head.jumpConfig != null){
                                // The record's param is cast to IQiyiJumpParam; its playEpisode
                                // and tvId choose the playing episode and recommend item, and
                                // showType is written into it.
                                playedEpisode = (head.jumpConfig.param as IQiyiJumpParam).playEpisode
                                playedFour = (head.jumpConfig.param as IQiyiJumpParam).tvId
                                (head.jumpConfig.param as IQiyiJumpParam).showType = showType
                            }else{
                                head.showType = showType
                            }

                            //如果是综艺
                            if (head.jumpConfig != null && showType == "3"){
                                // The key is written on every header: a tvId when there is a
                                // record and showType is "3", otherwise "", so a value left by an
                                // earlier title is overwritten.
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, (head.jumpConfig.param as IQiyiJumpParam).tvId)
                            }else{
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "")
                            }

                        }
                        if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                            val allStage = vm.stageVMS
                            // Marks the stage equal to the record's episode; with no record this
                            // passes "0".
                            vm.setVideoPlaying(playedEpisode)
                        }
                        if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {
                            val recommendFourDetails = vm.fourItemVMS
                            // Marks the recommend item whose id matches the record's tvId, or ""
                            // with no record.
                            vm.setFourPlaying(playedFour)
                        }

                    }
                }
            })
            .doOnNext(object : Consumer<ZipData> {
                override fun accept(t: ZipData) {
                    // Passes the VIP info from each zipped result to VipUtils.
                    VipUtils.updateVipInfo(t.playDetailOtherInfo?.vipInfo)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())

        val holder = targetObserverable.compose(
            RxTransformers.observeWithCallback(object : VoidAction {
                override fun call() {
                    viewRef.get()?.hideHostLoading()
                }
            })
        )

        holder.doOnNext(object : Consumer<ZipData> {
            override fun accept(t: ZipData) {
                val otherInfo = t.playDetailOtherInfo
                //在黑名单中时全屏展示
                if (otherInfo != null && otherInfo.inBlacklist == 1) {
                    viewRef.get()?.setFullScreen(true)
                }
            }
        }).filter(object : Predicate<ZipData> {
            override fun test(t: ZipData): Boolean {
                val otherInfo = t.playDetailOtherInfo
                return !(otherInfo != null && otherInfo.inBlacklist == 1)
            }
        })
            .subscribe(object : CompatNextObserver<ZipData>() {

                override fun onCompatSubscribe(disposable: Disposable?) {
                    addDisposable(disposable)
                }

                override fun onCompatError(e: RxCompatException?) {
                    // Any error in the zipped chain ends in a view refresh instead of a message.
                    viewRef.get()?.refresh()
                }

                override fun onCompatNext(t: ZipData?) {
                    // The single-buy data goes to the view before the full feed list is shown.
                    viewRef.get()?.showSingleBuy(t?.playDetailOtherInfo?.singleBuy)
                    viewRef.get()?.showFeeds(t?.list)
                }
            })
    }

    fun cancelRequest() {
        // Only the subscription from loadDelayed is affected; with none, or one already disposed,
        // this returns at once.
        if (disposable == null || disposable!!.isDisposed) {
            return
        }
        disposable?.dispose()
    }

    /**
     * Finds the first episode row, marks the entity's stage as playing and emits that row's index,
     * or -1 if there is no episode row; acceptCache does not change the result.
     */
    override fun markEpisodePlaying(list: List<PlayDetailFeedVM>?, episodeEntity: EpisodeDetailEntity?, acceptCache: Boolean) {
        if (list == null) return

        val disposable = Observable.just(list)
            .compose(RxTransformers.networkObserveTransformer())
            .map(object : Function<List<PlayDetailFeedVM>, Int> {
                override fun apply(t: List<PlayDetailFeedVM>): Int {
                    for (i in t.indices) {
                        val playDetailFeedVM = t[i]
                        if (playDetailFeedVM.viewType == PlayDetailItemType.EPISODE.code) {
                            // Needs a non-null episodeEntity whenever the list has an episode row.
                            playDetailFeedVM.setVideoPlaying(episodeEntity!!.stage)
                            return i
                        }
                    }
                    return -1
                }
            })
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Int>() {
                override fun onCompatNext(t: Int?) {
                    // Only an index above 0 moves the selection: an episode row at index 3 selects
                    // 3, while index 0 or -1 leaves it as is.
                    if (t != null && t > 0) {
                        viewRef.get()?.setSelectedIndex(t)
                    }
                }

                override fun onCompatSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    /**
     * type 1 marks the RECOMMEND_FOUR row as playing and clears the trivia row; type 2 does the
     * reverse. With any other type the rows are only located and none change. If several rows
     * share a type, the last one's index is kept.
     */
    override fun updateRecommendPlaying(
        list: List<PlayDetailFeedVM>?,
        four: PlayDetailRecommend?,
        acceptCache: Boolean,
        type: Int
    ) {
        if (list == null) return
        val disposable = Observable.just(list)
            .compose(RxTransformers.networkObserveTransformer())
            .map(object : Function<List<PlayDetailFeedVM>, ArrayList<Int>> {
                override fun apply(t: List<PlayDetailFeedVM>): ArrayList<Int> {
                    val unused = ArrayList<Int>()

                    var recommendPosition = -1
                    var timePosition = -1

                    for (i in t.indices) {
                        val playDetailFeedVM = t[i]
                        if (playDetailFeedVM.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {
                            if (type == 1) {
                                // The item whose id equals the recommend's jump episodeId is
                                // marked, or null when there is none, and the row is selected.
                                playDetailFeedVM.setFourPlaying(four?.jumpConfig?.episodeId)
                                viewRef.get()?.setSelectedIndex(i)
                            }
                            recommendPosition = i
                        }

                        if (playDetailFeedVM.viewType == PlayDetailItemType.RECOMMEND_TRIVIA.code) {
                            if (type == 2) {

                                playDetailFeedVM.setFourPlaying(four?.jumpConfig?.episodeId)
                                viewRef.get()?.setSelectedIndex(i)
                            }
                            timePosition = i
                        }
                    }

                    if (type == 1) {
                        // With the recommend row at 2 and the trivia row at 5, type 1 marks and
                        // selects 2, then clears and selects 5; a row at index 0 is never cleared,
                        // because only positions above 0 count.
                        if (timePosition > 0) {
                            t[timePosition].setNotPlaying()
                            viewRef.get()?.setSelectedIndex(timePosition)
                        }
                    } else if (type == 2) {
                        if (recommendPosition > 0) {
                            t[recommendPosition].setNotPlaying()
                            viewRef.get()?.setSelectedIndex(recommendPosition)
                        }
                    }

                    return unused
                }


            })
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<ArrayList<Int>>() {
                override fun onCompatNext(t: ArrayList<Int>?) {

                }

                override fun onCompatSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }
            })
    }

    override fun requestCollect(name: String?, status: String?) {
        // An empty name or status sends nothing; "1" asks for a collect and any other status for a
        // cancel.
        if (name.isNullOrEmpty() || status.isNullOrEmpty()) return
        ApiRequests.postCollect(
            "video_collect",
            name.toString(),
            status,
            object : HttpCallback<CollectData>() {
                override fun onFailure(call: Call, e: Exception) {
                    // A status of "1" is reported as a failed collect; any other status as a failed
                    // cancel.
                    ToastUtils.showToastIfNotEmpty(if (status == "1") "收藏失败" else "取消失败")
                }

                override fun onSuccess(response: CollectData?) {
                    // A null body or a false result gets the same failure toast as a network
                    // failure.
                    if (response == null || !response.isResult) {
                        ToastUtils.showToastIfNotEmpty(if (status == "1") "收藏失败" else "取消失败")
                    } else {
                        // Gives the view the new collected state: true after a collect, false
                        // after a cancel.
                        viewRef.get()?.setLoading(status == "1")
                    }
                }

                override fun onResponse(response: String) {

                }
            })
    }

    override fun requestJumpPlay(jsonStr: String?, jumpConfig: JumpConfig?) {

        // jumpConfig must be non-null and hold an IQiyiJumpParam, and jsonStr must be non-null, or
        // this call throws; the showType from the last detail load is written into the param.
        val iqiyParam = jumpConfig?.param as IQiyiJumpParam
        iqiyParam.showType = showType

        // kindId comes from the last detail load, so before one it is "".
        val disposable = playInteractor.checkJumpPermission(jsonStr!!, kindId, jumpConfig, "")
        subscribeOnUi(disposable, object : CompatNextObserver<Boolean>() {
            override fun onCompatNext(t: Boolean?) {
                // Only a true result sends the record-change event; false or null does nothing.
                if (t != null && t) {
                    //发送播放记录变更事件
                    RxBus.getInstance().post(VideoPlayRecordChangeEvent(1))
                }
            }

            override fun onCompatSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }
        })
    }

    /**
     * Turns one feed row into PlayInfo entries: episode rows give one entry per stage (code 2),
     * RECOMMEND_FOUR rows code 3, and trivia rows code 5. A null row, a type unknown to convert,
     * an empty item list or any other row type gives an empty list.
     */
    fun buildPlayInfoList(detailFeedVM: PlayDetailFeedVM?): List<PlayInfo> {

        val playDownloadVM: MutableList<PlayInfo> = mutableListOf()

        if (detailFeedVM == null) return playDownloadVM

        val data = detailFeedVM.model

        val type = data.type

        // The model's type must be non-null; a value that convert doesn't know returns the empty
        // list.
        val itemType = PlayDetailItemType.convert(type!!)
        if (itemType == null) {
            return playDownloadVM
        }

        when (itemType) {
            PlayDetailItemType.EPISODE -> {
                val items = detailFeedVM.stageVMS
                if (CollectionUtils.isEmpty(items)) {
                    return playDownloadVM
                }

                for (vm in items) {
                    val model = vm.model
                    val jumpJson =
                        JumpConfigBuilder.buildEpisodeJump(vm.model as EpisodeDetailEntity, "2")
                    val playInfo =
                        PlayInfo(2, model, jumpJson)
                    playDownloadVM.add(
                        playInfo
                    )
                }
            }
            PlayDetailItemType.RECOMMEND_FOUR -> {
                val items = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(items)) {
                    return playDownloadVM
                }
                for (item in items) {
                    val jumpJson = JumpConfigBuilder.buildRecommendTimeJump(item, "3")
                    playDownloadVM.add(
                        PlayInfo(
                            3,
                            item,
                            jumpJson
                        )
                    )
                }
            }
            PlayDetailItemType.RECOMMEND_TRIVIA -> {
                val items = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(items)) {
                    return playDownloadVM
                }
                for (item in items) {
                    // Trivia items are built the same way as RECOMMEND_FOUR items, with
                    // buildRecommendTimeJump and "3"; only the PlayInfo code differs.
                    val jumpJson = JumpConfigBuilder.buildRecommendTimeJump(item, "3")
                    playDownloadVM.add(
                        PlayInfo(
                            5,
                            item,
                            jumpJson
                        )
                    )
                }
            }
            else -> {
            }
        }

        return playDownloadVM
    }


}
