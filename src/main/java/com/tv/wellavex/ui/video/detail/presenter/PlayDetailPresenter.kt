/*
 * Loads a video detail page and pushes the result to a weakly held view. It also handles
 * favorites, trivia clips, highlighting the playing episode or recommendation, coupon exchange and
 * play-permission checks. requestPlayDetailDetail runs two requests in parallel, the feed list and
 * the extra play info, and zips them. It then stamps the play record onto the header, episode and
 * recommend items before showing the feeds. The fields mediaDetailId, kindId and showType are
 * filled only by that load and read later by jumpToPlay and the zip step, so the detail load must
 * come first. Every subscription except those in jumpToPlay and exchangeCoupon is registered
 * through addDisposable.
 */
package com.tv.wellavex.ui.video.detail.presenter

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MineCouponService
import app.data.repository.PlayService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.detail.jump.JumpConfigBuilder
import app.detail.model.PlayDetailOtherInfo
import app.event.EventBus as AppEventBus
import app.json.GsonProvider
import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import app.net.ApiRequests
import app.util.ToastUtils
import app.util.VipUtils
import app.util.function.VoidAction
import app.video.detail.DetailBaseView
import app.video.detail.PlayDetailFeedView
import app.zip.collection.CollectionUtils
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.bean.CollectData
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import okhttp3.Call
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The constructor casts the host to PlayDetailFeedView, so the host passed in must implement both
 * interfaces or construction throws ClassCastException.
 */
class PlayDetailPresenter(view: PlayerHost) : BaseDisposablePresenter(), DetailBaseView {

    /**
     * Held weakly so pending requests do not keep the view alive. Every callback reads it with
     * get()? and does nothing once the view is collected.
     */
    val viewRef: WeakReference<PlayDetailFeedView>

    /**
     * These three stay empty until requestPlayDetailDetail receives baseInfo. A null or empty
     * server value is stored as "", so a reload with a missing field clears the old value instead
     * of keeping it.
     */
    private var mediaDetailId: String = ""
    private var kindId: String = ""
    private var showType: String = ""

    /**
     * Both must be assigned before any request method runs; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playInteractor: PlayService
    lateinit var awardInteractor: MineCouponService

    /**
     * Tracks only the latest refreshPlayDetail subscription so cancelPendingRequest can drop a
     * refresh that has not fired yet.
     */
    private var disposable: Disposable? = null

    init {
        this.viewRef = WeakReference(view as PlayDetailFeedView)
    }

    /**
     * The alert request is added to the presenter's disposables, and the view shows whatever
     * DetailAlertInfo arrives.
     */
    override fun loadDetailAlert() {
        playInteractor.loadDetailAlert()
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<DetailAlertInfo>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(info: DetailAlertInfo) {
                        val view = viewRef.get()
                        view?.showAlert(info)
                    }
                })
    }

    override fun refreshPlayDetail() {
        // Cancelling first means rapid calls clear the feeds once. Example: calls at 0 ms and 200
        // ms dispose the first timer, and clearFeeds runs once at about 700 ms.
        cancelPendingRequest()

        // The empty string is only a tick to drive the 500 ms delay; its value is ignored.
        Observable.just("")
                .compose(RxTransformers.networkObserveTransformer())
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<String>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        disposable = d
                        addDisposable(d)
                    }

                    override fun onCompatNext(s: String) {
                        val view = viewRef.get()
                        view?.clearFeeds()
                    }
                })
    }

    fun cancelPendingRequest() {
        if (disposable == null || disposable?.isDisposed == true) {
            return
        }
        disposable?.dispose()
    }

    override fun toggleCollect(id: String?, collect: String?) {
        if (id.isNullOrEmpty() || collect.isNullOrEmpty()) return
        // Any collect value other than "1" is treated as an unfavorite when the view is updated
        // and when the failure toast is chosen.
        ApiRequests.postCollect("video_collect", id.toString(), collect, object : HttpCallback<CollectData>() {
            override fun onSuccess(t: CollectData?) {
                // A response whose result is false gets the same toast as a network failure, and
                // the favorite state in the view is left unchanged.
                if (t != null && t.isResult) {
                    val view = viewRef.get()
                    view?.setFavorite(collect == "1")
                } else {
                    ToastUtils.showToastIfNotEmpty(if (collect == "1") "收藏失败" else "取消失败")
                }
            }

            override fun onFailure(call: Call, e: Exception) {
                ToastUtils.showToastIfNotEmpty(if (collect == "1") "收藏失败" else "取消失败")
            }

            // The raw response string is ignored; the outcome is handled only in onSuccess and
            // onFailure.
            override fun onResponse(response: String) {}
        })
    }

    override fun jumpToPlay(episodeId: String?, jumpConfig: JumpConfig?) {
        (jumpConfig?.param as IQiyiJumpParam).showType = showType
        // RecordSubscriber posts a play-record change event only when the check emits true.
        playInteractor.checkJumpPermission(episodeId!!, kindId, jumpConfig, "").subscribeOnUi(RecordSubscriber())
    }

    override fun requestPlayDetailDetail(id: String?, item: PlayRecordItem?) {
        // With a null or empty id, no loading indicator is shown and no request is made.
        if (id == null || id.isEmpty()) return
        // Hidden later by the observeWithCallback step after the zip switches to the main thread.
        viewRef.get()?.showHostLoading("")

        // This first stream caches the ids from baseInfo, flattens the feed list, stamps each feed
        // and wraps it as a view model. It pushes episode and recommend-four items to the view one
        // by one, then collects everything into a single list.
        val list = playInteractor.loadDetailByCollectionId(id.toString())
                .doOnNext({ r: PlayDetailRoot? ->
                    if (r != null) {
                        r.baseInfo?.let {
                            mediaDetailId = if (it.id.isNullOrEmpty()) "" else it.id.toString()
                            kindId = if (it.categoryId.isNullOrEmpty()) "" else it.categoryId.toString()
                            showType = if (it.showType.isNullOrEmpty()) "" else it.showType.toString()
                        }
                    }
                })
                .map(PlayDetailRoot::getPlayDetailFeedList)
                .flatMap(FeedListFlatMapper)
                .doOnNext {
                    // The root's doOnNext runs before its feeds are flattened, so the values
                    // stamped here come from the same response.
                    it.kindId = kindId
                    it.mediaDetailId = mediaDetailId
                }
                .map(PlayDetailFeedMapper)
                .doOnNext { vm ->
                    if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                        // These are pushed per item before toList, so they reach the view before
                        // the header and playing marks below are applied.
                        viewRef.get()?.showFeed(vm)
                    } else if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {
                        viewRef.get()?.addFeed(vm)
                    }
                }
                .toList()
                .toObservable()
                .compose(RxTransformers.backgroundTransformer())

        // This second stream fetches the extra info for the same id. RecordJumpSetter fills in
        // playRecord before the zip sees it.
        val recordSubscriber = playInteractor.loadPlayExtraInfo(id, "")
                .doOnNext(RecordJumpSetter(item))
                .compose(RxTransformers.backgroundTransformer())

        // 两者压缩到一起
        Observable.zip(list, recordSubscriber, ZipFunction)
                .doOnNext Next@{ zipData ->
                    val pos = zipData.playDetailOtherInfo?.collect
                    // The recordJump on this record was set by RecordJumpSetter, either parsed
                    // from jumpJson or taken from the caller's item.
                    val record = zipData.playDetailOtherInfo?.playRecord
                    // These defaults, "0" and "", are what the episode and recommend items get
                    // when there is no record jump.
                    var position = "0"
                    var tvId = ""
                    // position and tvId are set by the header and read by later items in the same
                    // pass. If an episode or recommend item comes before the header, it is marked
                    // with the defaults.
                    for (vm in zipData.list) {
                        if (vm.viewType == PlayDetailItemType.HEADER.code) {
                            // Assumes the header view model carries at least one
                            // PlayDetailItemHead.
                            val head = vm.getItemList(PlayDetailItemHead::class.java)[0] as PlayDetailItemHead

                            // The collect flag from the extra info must be non-null here, or this
                            // throws and the stream errors.
                            head.iscollect = pos!!
                            head.jumpConfig = record?.recordJump

                            if (head.jumpConfig != null) {
                                // The episode number and tvId from the play record become the
                                // playing marks for the episode and recommend-four items.
                                position = (head.jumpConfig.param as IQiyiJumpParam).playEpisode//播放记录集数
                                tvId = (head.jumpConfig.param as IQiyiJumpParam).tvId
                                // 拼接showType
                                (head.jumpConfig.param as IQiyiJumpParam).showType = showType
                            } else {
                                // Without a record jump, showType is stored on the header itself
                                // rather than in a jump param.
                                head.showType = showType
                            }
                            // The preference holds the record's tvId only when a record exists and
                            // showType equals "3". Otherwise it is reset to "", so a value left by
                            // an earlier detail page does not linger.
                            if (head.jumpConfig != null && showType == "3") {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, (head.jumpConfig.param as IQiyiJumpParam).tvId)
                            } else {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "")
                            }
                        }
                        if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                            vm.stageVMS
                            // Marks the episode whose number matches position, which is "0" when
                            // there is no record.
                            vm.setVideoPlaying(position)
                        }
                        if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {
                            vm.getFourItemVMS()
                            // Marks the four-item recommendation matching tvId, which is "" when
                            // there is no record.
                            vm.setFourPlaying(tvId)
                        }
                    }
                }
                .doOnNext(ZipDataConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.observeWithCallback(VoidAction { viewRef.get()?.hideHostLoading() }))
                .doOnNext { o: ZipData ->
                    val view = viewRef.get()
                    // Passes true only when inBlacklist equals 1; a missing extra info passes
                    // false.
                    view?.setRefreshing(o.playDetailOtherInfo != null && o.playDetailOtherInfo?.inBlacklist == 1)
                }
                .filter(Filter)
                .subscribe(object : CompatNextObserver<ZipData>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: ZipData?) {
                        // The single-buy info is shown before the full feed list replaces what was
                        // pushed earlier.
                        viewRef.get()?.showSingleBuy(t?.playDetailOtherInfo?.singleBuy)
                        viewRef.get()?.showFeeds(t?.list)
                    }

                    // Errors from either request or the zip step end here; only hideLoading is
                    // called, not hideHostLoading.
                    override fun onCompatError(e: RxCompatException?) {
                        viewRef.get()?.hideLoading()
                    }
                })
    }

    override fun requestTriviaVideo(videoId: String?, csTime: String?) {
        // Nothing is requested when either argument is null or empty.
        if (videoId.isNullOrEmpty() || csTime.isNullOrEmpty()) return
        val test = "aid = $videoId  time = $csTime"


        // When data is null, the view shows its empty state and no item is emitted. toList then
        // emits an empty list, so addFeeds still runs with an empty list.
        val source = playInteractor.loadTriviaData(videoId.toString(), csTime.toString())
                .flatMap({ data ->
                    if (data.data == null) {
                        viewRef.get()?.showEmpty()
                        Observable.empty<PlayDetailFeed>()
                    } else {
                        Observable.just<PlayDetailFeed>(data.data)
                    }
                })
                .map(TriviaFeedMapper)
                .doOnNext { t: PlayDetailFeedVM? -> viewRef.get()?.removeFeed(t) }
                .toList()
                .toObservable()

        source.subscribeOnUi(object : CompatNextObserver<List<PlayDetailFeedVM>>() {
            override fun onCompatSubscribe(d: Disposable?) = addDisposable(d)
            override fun onCompatNext(feeds: List<PlayDetailFeedVM>?) {
                feeds?.let { viewRef.get()?.addFeeds(it) }
            }
        })
    }


    /**
     * Returns without work for a null list; isReverse is not read.
     */
    override fun markEpisodePlaying(feedList: List<PlayDetailFeedVM>?, entity: EpisodeDetailEntity?, isReverse: Boolean) {

        if (feedList == null) {
            return
        }

        // FindEpisodeIndex marks the first episode item as playing and returns its index, or -1
        // when there is none.
        Observable.just(feedList)
                .compose(RxTransformers.networkObserveTransformer())
                .map(FindEpisodeIndex(entity))
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: Int?) {
                        // Index 0 and -1 are not reported. Example: an episode item at index 3
                        // leads to showCount(3), but one at the top leads to no call.
                        if (t != null && t > 0) {
                            viewRef.get()?.showCount(t)
                        }
                    }
                })
    }

    /**
     * With fromTrivia 1, the recommend-four item is marked and the trivia item is cleared; with 2
     * it is the reverse. Any other value only scans the list.
     */
    override fun markRecommendPlaying(feedList: List<PlayDetailFeedVM>?, entity: PlayDetailRecommend?, isRecommend: Boolean, fromTrivia: Int) {
        if (feedList == null) {
            return
        }
        Observable.just(feedList)
                .compose(RxTransformers.networkObserveTransformer())
                .map Mapper@{
                    // Both start at -1 for not found. If a type appears more than once, the last
                    // index wins.
                    var fastPosition = -1
                    var triviaPosition = -1
                    for (i in it.indices) {
                        val feedVM = it[i]

                        if (feedVM.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) {

                            if (fromTrivia == 1) {
                                feedVM.setFourPlaying(entity?.jumpConfig?.episodeId)
                                viewRef.get()?.showCount(i)
                            }
                            fastPosition = i
                        }
                        if (feedVM.viewType == PlayDetailItemType.RECOMMEND_TRIVIA.code) {

                            // trivia
                            if (fromTrivia == 2) {
                                feedVM.setFourPlaying(entity?.jumpConfig?.episodeId)
                                viewRef.get()?.showCount(i)
                            }
                            triviaPosition = i
                        }
                    }

                    if (fromTrivia == 1) {
                        // The check is > 0, so an item at index 0 is never cleared. Example: for
                        // the list [trivia, four] with fromTrivia 1, triviaPosition is 0 and stays
                        // marked.
                        if (triviaPosition > 0) {
                            it[triviaPosition].setNotPlaying()
                            viewRef.get()?.showCount(triviaPosition)
                        }
                    } else if (fromTrivia == 2) {
                        if (fastPosition > 0) {
                            it[fastPosition].setNotPlaying()
                            viewRef.get()?.showCount(fastPosition)
                        }
                    }

                    // The empty list only completes the chain; the work is all in the side effects
                    // above, and onCompatNext ignores it.
                    arrayListOf<Int>()
                }
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<Int>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: ArrayList<Int>?) {
                    }
                })
    }

    /**
     * Builds one PlayInfo per child item, with type 2 for episode stages, 3 for recommend-four and
     * 5 for trivia. It returns an empty list for a null view model, an empty child list or any
     * other item type. model.type must be non-null.
     */
    fun buildPlayInfoList(detailFeedVM: PlayDetailFeedVM?): List<PlayInfo> {
        val playInfoList = ArrayList<PlayInfo>()
        if (detailFeedVM == null) {
            return playInfoList
        }
        val model = detailFeedVM.model
        when (PlayDetailItemType.convert(model.type!!)) {
            PlayDetailItemType.EPISODE -> {
                val stageVMS = detailFeedVM.stageVMS
                if (CollectionUtils.isEmpty(stageVMS)) {
                    return playInfoList
                }
                for (vm in stageVMS) {
                    val config = JumpConfigBuilder.buildEpisodeJump(vm.model, "2")
                    playInfoList.add(PlayInfo(2, vm.model, config))
                }
            }
            PlayDetailItemType.RECOMMEND_FOUR -> {
                val itemList = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(itemList)) {
                    return playInfoList
                }
                for (recommend in itemList) {
                    val config = JumpConfigBuilder.buildRecommendTimeJump(recommend, "3")
                    playInfoList.add(PlayInfo(3, recommend, config))
                }
            }
            PlayDetailItemType.RECOMMEND_TRIVIA -> {
                val itemList = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(itemList)) {
                    return playInfoList
                }
                for (recommend in itemList) {
                    val config = JumpConfigBuilder.buildRecommendTimeJump(recommend, "3")
                    // Trivia shares the recommend jump builder and its "3" argument with
                    // recommend-four; only the PlayInfo type differs.
                    playInfoList.add(PlayInfo(5, recommend, config))
                }
            }
            else -> {
            }
        }
        return playInfoList
    }

    /**
     * Without a caller item, the server record's jumpJson is parsed into recordJump. With one, the
     * caller's item replaces the server record entirely, and its recordJump is used as it is.
     */
    class RecordJumpSetter(private val item: PlayRecordItem?) : Consumer<PlayDetailOtherInfo> {
        override fun accept(t: PlayDetailOtherInfo?) {
            if (item == null) {
                t?.playRecord?.let {
                    it.recordJump = GsonProvider.getGson().fromJson(it.jumpJson, JumpConfig::class.java)
                }
            } else {
                t?.playRecord = item
            }
        }
    }

    /**
     * The disposable is not stored, so this subscription is not added to the presenter's
     * disposables. A false or null result posts nothing.
     */
    private class RecordSubscriber : CompatNextObserver<Boolean>() {
        override fun onCompatSubscribe(d: Disposable) {}

        override fun onCompatNext(t: Boolean?) {
            if (t == true) {
                AppEventBus.getInstance().post(VideoPlayRecordChangeEvent(1))
            }
        }
    }

    /**
     * Only the first episode item is marked. entity must be non-null only when such an item
     * exists.
     */
    private class FindEpisodeIndex(private val entity: EpisodeDetailEntity?) : Function<List<PlayDetailFeedVM>, Int> {

        @Throws(Exception::class)
        override fun apply(vmList: List<PlayDetailFeedVM>): Int {
            for (i in vmList.indices) {
                val feedVM = vmList[i]
                if (feedVM.viewType == PlayDetailItemType.EPISODE.code) {
                    feedVM.setVideoPlaying(entity!!.stage)
                    return i
                }
            }
            return -1
        }
    }

    /**
     * Results with no extra info pass; otherwise only inBlacklist equal to 1 is dropped.
     */
    private object Filter : Predicate<ZipData> {
        override fun test(zipData: ZipData): Boolean {
            val otherInfo = zipData.playDetailOtherInfo
            if (otherInfo == null) {
                return true
            }
            return otherInfo.inBlacklist != 1
        }
    }

    /**
     * Pairs the complete view model list with the extra info for one detail load.
     */
    data class ZipData(val list: List<PlayDetailFeedVM>, val playDetailOtherInfo: PlayDetailOtherInfo?)

    private object ZipDataConsumer : Consumer<ZipData> {
        @Throws(Exception::class)
        override fun accept(zipData: ZipData) {
            VipUtils.updateVipInfo(zipData.playDetailOtherInfo?.vipInfo)
        }
    }

    /**
     * Splits the feed list so each feed can be stamped and mapped on its own.
     */
    private object FeedListFlatMapper : Function<List<PlayDetailFeed>, Observable<PlayDetailFeed>> {
        override fun apply(feeds: List<PlayDetailFeed>): Observable<PlayDetailFeed> {
            return Observable.fromIterable(feeds)
        }
    }

    private object PlayDetailFeedMapper : Function<PlayDetailFeed, PlayDetailFeedVM> {
        override fun apply(feed: PlayDetailFeed): PlayDetailFeedVM {
            return PlayDetailFeedVM(feed)
        }
    }

    private object TriviaFeedMapper : Function<PlayDetailFeed, PlayDetailFeedVM> {
        override fun apply(feed: PlayDetailFeed): PlayDetailFeedVM {
            return PlayDetailFeedVM(feed)
        }
    }

    /**
     * Zip emits only after both the feed list and the extra info have produced a value.
     */
    private object ZipFunction : BiFunction<List<PlayDetailFeedVM>, PlayDetailOtherInfo, ZipData> {
        @Throws(Exception::class)
        override fun apply(
                feeds: List<PlayDetailFeedVM>,
                otherInfo: PlayDetailOtherInfo): ZipData {
            return ZipData(feeds, otherInfo)
        }
    }

    /**
     * The subscription is not added to the presenter's disposables. On error, the base handling
     * runs before the failure toast.
     */
    override fun exchangeCoupon(couponId: String, stoken: String) {
        awardInteractor.useCoupon(couponId, stoken)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<MineCouponUseEntity>() {
                    override fun onCompatSubscribe(d: Disposable?) {}
                    override fun onCompatNext(entity: MineCouponUseEntity) {
                        viewRef.get()?.showCoupon(entity)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                        viewRef.get()?.showHostToast("兑换失败!")
                    }
                })
    }
}
