/*
 * Drives a video play-detail screen: it loads three things in parallel, patches the combined
 * result and passes it to a view held by weak reference. The three loads are the program detail
 * feed, optional VIP supply info and extra info with collect state and play record. The fields
 * mediaDetailId, kindId, showType and pageLicense are filled while the detail loads, then read by
 * the feed items, the header patch and playWithConfig, so those reads see empty values until a
 * detail request has emitted. Other methods handle a delayed content hide, the alert, collect
 * toggling, jump permission checks that post a play-record event, per-episode PlayInfo building
 * and scrolling to the episode tab. interactor must be assigned before any load, and Rx
 * subscriptions are registered through addDisposable.
 */
package com.tv.wellavex.ui.video.bestv

import app.util.function.VoidAction
import app.mvp.view.PlayerHost
import app.http.callback.HttpCallback
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import app.data.repository.PlayService
import app.json.GsonProvider
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.login.SupplyVipInfoEntity
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import app.detail.model.PlayDetailOtherInfo
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import app.zip.collection.CollectionUtils
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers as RxCompat
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import app.event.EventBus as RxBus
import com.tv.wellavex.TV_application
import com.tv.wellavex.bean.CollectData
import app.net.ApiRequests
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.bestv.inject.PlayDetailListener
import app.bestv.inject.PlayDetailView
import app.detail.jump.JumpConfigBuilder
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import app.util.ToastUtils
import app.util.VipUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import okhttp3.Call
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 功能描述：播放详情页面控制器
 */
class BesTVPlayDetailPresenter(view: PlayerHost) : BaseDisposablePresenter(), PlayDetailListener {

    /**
     * The PlayerHost passed in must also implement PlayDetailView, or this cast throws during
     * construction; every callback reads through get()?., so updates are dropped once the view is
     * collected.
     */
    private val viewRef: WeakReference<PlayDetailView> = WeakReference(view as PlayDetailView)
    /**
     * Must be set before any load method runs, because reading an unassigned lateinit throws.
     */
    lateinit var interactor: PlayService


    /**
     * These four values come from the detail root's baseInfo in requestBesTVPlayDetail and are
     * blank or null until that runs.
     */
    private var mediaDetailId: String = ""
    private var kindId: String = ""
    private var showType: String = ""
    private var pageLicense: List<String>? = null

    /**
     * 延迟 500 毫秒后通知页面
     */
    private var dis:Disposable?=null
    /**
     * Cancelling the pending emission first makes repeated calls within 500 ms restart the wait,
     * so only the last call reaches hideContent.
     */
    override fun scheduleLoad() {
        disposePending()
        Observable.just("")
                .compose(RxCompat.networkObserveTransformer<String>())
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxCompat.dbTransformer<String>())
                .subscribe(object : CompatNextObserver<String>() {
                    override fun onCompatNext(value: String?) {
                        viewRef.get()?.hideContent()
                    }

                    override fun onCompatSubscribe(b: Disposable) {
                        // Kept so the next scheduleLoad can cancel this wait before it fires.
                        dis = b
                        addDisposable(b)
                    }

                })

    }

    /**
     * Does nothing if no wait was ever scheduled or it has already finished or been disposed.
     */
    fun disposePending() {
        dis?.let {
            if (!it.isDisposed) {
                dis?.dispose()
            }
        }
    }

    override fun loadAlertInfo() {
        interactor.loadDetailAlert()
                .compose(RxCompat.dbTransformer<DetailAlertInfo>())
                .subscribe(object : CompatNextObserver<DetailAlertInfo>() {
                    override fun onCompatSubscribe(b: Disposable?) {
                        addDisposable(b)
                    }

                    override fun onCompatNext(t: DetailAlertInfo) {
                        viewRef.get()?.showAlert(t)
                    }
                })
    }


    /**
     * An empty id returns before the loading indicator is shown; otherwise the supply, list and
     * extra streams are zipped, so the view gets one result only after all three have emitted.
     */
    override fun requestBesTVPlayDetail(programId: String) {
        if (programId.isEmpty()) return
        val view: PlayerHost? = viewRef.get()
        view?.showHostLoading("")
        val data: TV_application = TV_application.getInstance()
        val userEntity: UserInfoEntity = data.userInfo
        // Only a user for whom isVip1 is true and isVip3 is false triggers a supply request with
        // "3"; everyone else gets an empty entity, so the zip still has a value to pair.
        val supply: Observable<SupplyVipInfoEntity> =
                if (VipUtils.isVip1() && !VipUtils.isVip3()) interactor.loadSupplyVipInfo(userEntity.userid.toString(), "3")
                        .compose(RxCompat.subscribeOnNet<SupplyVipInfoEntity>())
                else Observable.just(SupplyVipInfoEntity())
                        .compose(RxCompat.subscribeOnNet<SupplyVipInfoEntity>())


        // Pipeline: store baseInfo fields, flatten the feed list into single feeds, stamp each
        // with kindId and mediaDetailId, wrap it as a view model, show episode items early, then
        // collect everything back into one list.
        val list: Observable<MutableList<PlayDetailFeedVM>> = interactor.loadDetailByProgramId(programId)
                //获取节目详情
                .doOnNext(Consumer<PlayDetailRoot> { detailRoot ->
                    detailRoot.baseInfo?.let {
                        // This runs in the same chain before flattening, so each feed stamped
                        // below reads the values from this detail root and not from an older one.
                        mediaDetailId = it.id ?: ""
                        kindId = it.categoryId ?: ""
                        showType = it.showType ?: ""
                        pageLicense = it.page_license
                    }
                })
                //拉平list数据
                .map { root ->
                    root.playDetailFeedList
                }.flatMap(PlayDetailFeedFlattener)
                .doOnNext(Consumer<PlayDetailFeed> { feed ->
                    feed.kindId = kindId
                    feed.mediaDetailId = mediaDetailId
                })

                .map(Function<PlayDetailFeed, PlayDetailFeedVM> { feed ->
                    PlayDetailFeedVM(feed)
                })

                .doOnNext(Consumer<PlayDetailFeedVM> { vm ->
                    if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                        // The chain runs off the main thread, so the episode item is posted to the
                        // main thread; this lets it appear before the full list arrives.
                        AndroidSchedulers.mainThread().scheduleDirect { viewRef.get()?.showFeed(vm) }
                    }
                })
                .toList()
                .toObservable()
                .compose(RxCompat.subscribeOnNet<MutableList<PlayDetailFeedVM>>())


        val extra: Observable<PlayDetailOtherInfo> =
                interactor.loadPlayExtraInfo(programId, "2")
                        .doOnNext(object : Consumer<PlayDetailOtherInfo> {
                            override fun accept(detailOtherInfo: PlayDetailOtherInfo?) {
                                detailOtherInfo?.playRecord?.let {
                                    // The record's jump is parsed from jumpJson here, so the
                                    // header patch can attach it without parsing again.
                                    it.recordJump = GsonProvider.getGson()
                                            .fromJson(
                                                    it.jumpJson, JumpConfig::class.java
                                            )
                                }

                            }
                        })
                        .compose(RxCompat.subscribeOnNet<PlayDetailOtherInfo>())

        Observable
                .zip(supply, list, extra,
                        object : Function3<SupplyVipInfoEntity,
                                MutableList<PlayDetailFeedVM>, PlayDetailOtherInfo,
                                ZipData> {
                            override fun apply(
                                    supplyVipInfo: SupplyVipInfoEntity,
                                    feedList: MutableList<PlayDetailFeedVM>,
                                    o: PlayDetailOtherInfo
                            ): ZipData {
                                return ZipData(
                                        supplyVipInfo, feedList, o
                                )
                            }
                        })
                .doOnNext(Consumer<ZipData> { zip ->
                    val supplyVipInfo = zip.supplyVipInfo
                    // A supplyResult of "1" updates the locally held VIP category and expiry
                    // before the feed is shown.
                    if (supplyVipInfo.supplyResult == "1") {
                        VipUtils.updateVipExpiry(
                                supplyVipInfo.vipCategory, supplyVipInfo.vipEndTime
                        )
                    }
                    val otherInfo = zip.playDetailOtherInfo
                    val collect = otherInfo?.collect
                    val record = otherInfo?.playRecord
                    val feedList: List<PlayDetailFeedVM> = zip.list
                    // Defaults to "0" and is replaced by the record's playEpisode only when a
                    // header with a jump config is met; the loop goes in list order, so an episode
                    // item placed before the header is marked with "0".
                    var enpsIndex = "0"
                    val size = feedList.size
                    for (i in 0 until size) {
                        val vm = feedList[i]

                        //设置head收藏
                        if (vm.viewType == PlayDetailItemType.HEADER.code) {
                            val headVm = vm.getItemList(PlayDetailItemHead::class.java)
                            // Only the first item of the header's list is patched.
                            val head = headVm[0] as PlayDetailItemHead
                            head.iscollect = collect!!
                            head.jumpConfig = record?.recordJump
                            head.page_license = pageLicense
                            head.jumpConfig?.let {
                                val jump = it.param as IQiyiJumpParam
                                enpsIndex = jump.playEpisode
                                jump.showType = showType

                            }
                            // With a play record and showType "3" the record's tvId is stored; in
                            // every other case an empty string overwrites any value left from an
                            // earlier program.
                            if (head.jumpConfig != null && showType == "3") {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD,
                                        (head.jumpConfig!!.param as IQiyiJumpParam).tvId)
                            } else {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "")
                            }
                        }

                        //解析出选集
                        if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                            vm.stageVMS
                            // Marks the episode whose index came from the play record, e.g.
                            // playEpisode "4" or the default "0".
                            vm.setVideoPlaying(enpsIndex)
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCompat.observeWithCallback<ZipData>(VoidAction {
                    viewRef.get()?.hideHostLoading()
                }))
                .subscribe(object : CompatNextObserver<ZipData>() {
                    override fun onCompatNext(value: ZipData?) {
                        val h = viewRef.get()
                        if (h != null) {
                            // The zipped list is handed over as one batch after the episode items
                            // were shown earlier.
                            h.showFeedList(value?.list!!)
                        }
                    }

                    override fun onCompatSubscribe(b: Disposable?) {
                        addDisposable(b)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                    }
                })
    }


    /**
     * The jump param takes the showType and kindId of the last loaded detail, so a call before any
     * detail load sends empty values; a true permission result posts a play-record change event.
     */
    override fun playWithConfig(id: String?, config: JumpConfig?) {
        (config?.param as IQiyiJumpParam).showType = showType
        subscribeOnUi(interactor.checkJumpPermission(id!!, kindId, config, "2")
                , PlayRecordChangeSubscriber())
    }


    /**
     * 收藏/取消收藏
     */
    override fun toggleCollect(id: String, collect: String) {
        if (id.isEmpty() || collect.isEmpty()) return
        // A collect value of "1" collects and "2" cancels, e.g. collect "1" failing shows the
        // collect-failed toast.
        ApiRequests.postVideoCollect("vedio_collect", id, collect, "2", object : HttpCallback<CollectData>() {
            // Only a non-null body with isResult true updates the view, passing whether the item
            // is now collected; any other body shows the same failure toast as a network failure.
            override fun onSuccess(collectData: CollectData?) {
                if (null != collectData && collectData.isResult) {
                    viewRef.get()?.setLoading(collect == "1")
                } else {
                    ToastUtils.showToastIfNotEmpty(if (collect == "1") "收藏失败" else "取消失败")
                }
            }

            override fun onResponse(response: String) {
            }

            // Network errors use the same message choice as a rejected result.
            override fun onFailure(call: Call, e: Exception) {
                ToastUtils.showToastIfNotEmpty(if (collect == "1") "收藏失败" else "取消失败")
            }
        })
    }

    /**
     * Returns an empty list for a null item, a type convert does not recognise, a non-episode type
     * or an item without stages; an episode item with 3 stages yields 3 PlayInfo entries of type
     * 2, each with its own episode jump.
     */
    fun buildPlayInfoList(enabledVM: PlayDetailFeedVM?): List<PlayInfo> {
        val list = arrayListOf<PlayInfo>()
        if (enabledVM == null) return list

        val jsonEntity = enabledVM.model
        val type: Int = jsonEntity.type!!

        PlayDetailItemType.convert(type)?.let {type2->
            when (type2) {
                PlayDetailItemType.EPISODE -> {
                    val childVMS = enabledVM.stageVMS
                    if (CollectionUtils.isEmpty(childVMS)) return list

                    for (parentVM in childVMS) {
                        val model = parentVM.model
                        val jumpConfig = JumpConfigBuilder.buildEpisodeJump(
                                parentVM.model as EpisodeDetailEntity, "2")
                        list.add(PlayInfo(2, model, jumpConfig))
                    }
                }

                else -> {
                }
            }
        }
        return list

    }

    /**
     * The finder marks the given entity's stage as playing, and the tab is shown only for an index
     * above 0, so an episode item at index 0 or no match (-1) leaves the tab unchanged.
     */
    override fun scrollToEpisode(list: List<PlayDetailFeedVM>, entity: EpisodeDetailEntity, flag: Boolean) {
        Observable.just(list)
                .compose(RxCompat.networkObserveTransformer<List<PlayDetailFeedVM>>())
                .map(EpisodeIndexFinder(entity))
                .compose(RxCompat.dbTransformer<Int?>())
                .subscribe(object : CompatNextObserver<Int?>() {
                    override fun onCompatNext(value: Int?) {
                        if (value != null && value > 0) {
                            viewRef.get()?.showTab(value)
                        }
                    }

                    override fun onCompatSubscribe(b: Disposable?) {
                        addDisposable(b)
                    }
                })
    }
    /**
     * Carries the three zipped results through doOnNext to the view; playDetailOtherInfo is read
     * with null checks there.
     */
    data class ZipData(
            val supplyVipInfo: SupplyVipInfoEntity,
            val list: List<PlayDetailFeedVM>,
            val playDetailOtherInfo: PlayDetailOtherInfo?)

    /**
     * An empty feed list emits nothing, so toList produces an empty list and the zip still
     * proceeds.
     */
    object PlayDetailFeedFlattener : Function<MutableList<PlayDetailFeed>, Observable<PlayDetailFeed>> {
        override fun apply(t: MutableList<PlayDetailFeed>): Observable<PlayDetailFeed> {
            return Observable.fromIterable(t)
        }
    }

    /**
     * 播放记录变化时发送事件
     */
    class PlayRecordChangeSubscriber : CompatNextObserver<Boolean>() {
        /**
         * Posts VideoPlayRecordChangeEvent(1) only for true; false and null are ignored.
         */
        override fun onCompatNext(t: Boolean?) {
            if (t != null && t) {
                RxBus.getInstance().post(VideoPlayRecordChangeEvent(1))
            }
        }

        /**
         * The subscription is not registered with the presenter, so it is not disposed with the
         * presenter's other subscriptions.
         */
        override fun onCompatSubscribe(b: Disposable) {
        }
    }

    /**
     * 找出需要默认选中的选集数据条目
     */
    class EpisodeIndexFinder(private val entity: EpisodeDetailEntity) : Function<List<PlayDetailFeedVM>, Int?> {
        /**
         * Returns the index of the first episode item and sets its playing stage as a side effect;
         * with no episode item it returns -1 and changes nothing.
         */
        override fun apply(t: List<PlayDetailFeedVM>): Int? {
            val size = t.size
            var counter = 0
            while (counter < size) {
                val vm = t[counter]
                if (vm.viewType == PlayDetailItemType.EPISODE.code) {
                    vm.setVideoPlaying(entity.stage)
                    return counter
                }

                counter++
            }

            return -1
        }
    }
}
