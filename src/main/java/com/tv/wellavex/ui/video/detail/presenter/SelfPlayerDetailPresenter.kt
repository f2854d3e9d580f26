/*
 * Runs the video detail screen for the app's own player: it loads the detail feed, the play record
 * and the play permission, merges them, marks the episode now playing, and pushes the result to a
 * view held through a weak reference. It also exchanges coupons, loads pause ads, alert info and
 * trivia, toggles collection, submits a rating, checks jump permission and works out which item
 * plays next. requestPlayDetailDetail fills mediaDetailId, kindId and showType from the loaded
 * detail, and playWithJump and the merge step read them later, so a detail should be loaded before
 * a jump is requested. Most subscriptions are handed to addDisposable, and every view call goes
 * through viewRef.get() and is skipped once the view is gone.
 */
package com.tv.wellavex.ui.video.detail.presenter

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
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import com.tv.wellavex.bean.CollectData
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import app.data.repository.MineCouponService
import app.data.repository.PlayService
import app.detail.model.PlayDetailOtherInfo
import app.event.EventBus as AppEventBus
import app.json.GsonProvider as GsonHelper
import app.device.util.StringUtils2
import app.zip.collection.CollectionUtils
import app.data.rx.RxTransformers
import app.data.rx.CompatNextObserver
import app.net.ApiRequests
import app.anim.subscribeOnUi
import app.detail.jump.JumpConfigBuilder
import app.video.detail.DetailPlayerView
import app.video.detail.PlayerControlView
import app.util.ToastUtils
import app.base.disposable.BaseDisposablePresenter
import app.mvp.view.PlayerHost
import app.util.function.VoidAction
import app.http.callback.HttpCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import okhttp3.Call
import java.lang.ref.WeakReference

/**
 * The constructor's PlayerHost must also be a PlayerControlView, because the init block casts it
 * with a plain cast, which throws ClassCastException otherwise.
 */
class SelfPlayerDetailPresenter(view: PlayerHost) : BaseDisposablePresenter(), DetailPlayerView {

    /**
     * Both interactors are lateinit and must be assigned before any method that uses them runs;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playInteractor: PlayService
    lateinit var awardInteractor: MineCouponService

    /**
     * A weak reference, so a pending request does not keep the view alive; each callback re-reads
     * it and does nothing when it has been cleared.
     */
    private val viewRef: WeakReference<PlayerControlView>
    /**
     * Read only by cancelRequest, which disposes it when it is set and not yet disposed.
     */
    private var requestDisposable: Disposable? = null
    /**
     * These three start empty and are overwritten from the detail root's baseInfo in
     * requestPlayDetailDetail; a root without baseInfo leaves the values from the previous load in
     * place.
     */
    private var mediaDetailId = ""
    private var kindId = ""
    private var showType = ""

    init {

        this.viewRef = WeakReference(view as PlayerControlView)
    }

    /**
     * The coupon result goes to showCoupon; on error the base handler runs first and then a
     * failure toast is shown on the host.
     */
    override fun exchangeCoupon(mediaDetailId: String, mediaId: String) {
        awardInteractor.useCoupon(mediaDetailId, mediaId)
                .compose<MineCouponUseEntity>(RxTransformers.networkTransformer())
                .subscribe(object : CompatNextObserver<MineCouponUseEntity>() {
                    override fun onCompatSubscribe(disposable: Disposable) {

                    }

                    override fun onCompatNext(entity: MineCouponUseEntity) {
                        val result = "兑换劵 result：" + entity.isResult
                        val reduce = "兑换券 isReduce:" + entity.isReduce
                        val info = "兑换券 info:" + entity.info

                        val playerView = viewRef.get()
                        playerView?.showCoupon(entity)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                        val playerView = viewRef.get()
                        playerView?.showHostToast("兑换失败!")
                    }
                })
    }

    /**
     * Flattens the ad list, keeps only ads whose type equals "1" and gathers them back into one
     * list, so the view gets a single call, with an empty list when no ad matches.
     */
    override fun loadPauseAds() {
        playInteractor.loadPauseAds()
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap<BestvPauseAd> { ads -> Observable.fromIterable<BestvPauseAd>(ads) }
                .filter { ad -> StringUtils2.equalsSafe(ad.type, "1") }
                .toList()
                .toObservable()
                .compose(RxTransformers.observeTransformer())
                .subscribe(object : CompatNextObserver<List<BestvPauseAd>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(baseEntities: List<BestvPauseAd>) {
                        val playerView = viewRef.get()
                        if (playerView != null) {
                            playerView.showPauseAds(baseEntities)
                        }
                    }
                })
    }

    /**
     * Disposes the held request only when it exists and is not already disposed, so calling it
     * twice or before any request is harmless.
     */
    fun cancelRequest() {
        if (requestDisposable != null) {
            if (!requestDisposable!!.isDisposed) {
                requestDisposable?.dispose()
            }
        }
    }

    fun getViewRef(): WeakReference<PlayerControlView> {
        return viewRef
    }

    /**
     * A null or empty id returns before the loading indicator is shown; otherwise three requests
     * are built (the feed list, the play record with other info, and the permission flag) and
     * merged below.
     */
    override fun requestPlayDetailDetail(mediaDetailId: String?, item: PlayRecordItem?) {
        if (mediaDetailId == null || mediaDetailId.isEmpty()) {
            return
        }

        viewRef.get()?.showHostLoading("")

        // The root's ids are stored first so the feeds split out of the same root are stamped with
        // this load's kindId and mediaDetailId, not with older values.
        val list = playInteractor.loadPlayDetailById(mediaDetailId)
                .doOnNext { root ->
                    val detailBaseInfo = root.baseInfo
                    if (detailBaseInfo != null) {
                        this@SelfPlayerDetailPresenter.mediaDetailId = detailBaseInfo.id ?: ""
                        kindId = detailBaseInfo.categoryId ?: ""
                        showType = detailBaseInfo.showType ?: ""
                    }
                }
                .map(PlayDetailRoot::getPlayDetailFeedList)
                .flatMap<PlayDetailFeed> { feeds -> Observable.fromIterable(feeds) }
                .doOnNext {
                    it.setKindId(kindId)
                    it.setMediaDetailId(this@SelfPlayerDetailPresenter.mediaDetailId)
                }
                .map<PlayDetailFeedVM> { feed -> PlayDetailFeedVM(feed) }
                .doOnNext { vm ->
                    if (vm.viewType == PlayDetailItemType.EPISODE.getCode()) {
                        val view = viewRef.get()
                        view?.showFeed(vm)
                    } else if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.getCode()) {
                        val view = viewRef.get()
                        view?.addFeed(vm)
                    }
                }
                .toList()
                .toObservable()
                .compose(RxTransformers.zipSourceTransformer())

        // Fetches collect state, play record and single-buy info for the same id; the string
        // argument is passed through unchanged.
        val record = playInteractor.loadPlayExtraInfo(mediaDetailId, "42")
                .doOnNext {
                    // With no record given, the server record's jumpJson is parsed into a
                    // JumpConfig and only its param is kept in a fresh config stored as
                    // recordJump; a record without jumpJson keeps its recordJump untouched. A
                    // given record replaces the server's record.
                    if (item == null) {
                        val recordItem = it.playRecord
                        if (recordItem != null && recordItem.jumpJson != null) {
                            val jumpConfig = GsonHelper.getGson().fromJson(recordItem.jumpJson, JumpConfig::class.java)
                            val param = jumpConfig.param
                            val config = JumpConfig()
                            config.param = param
                            recordItem.recordJump = config
                        }
                    } else {
                        it.playRecord = item
                    }
                }
                .compose(RxTransformers.zipSourceTransformer())

        // The inner zip pairs the feed list with the auth flag, and the outer zip adds the other
        // info. The result is emitted only after all three sources emit; a failure in any one ends
        // in hideLoading, which shows the failure toast.
        Observable.zip(
                Observable.zip(list, playInteractor.hasPlayPermission(mediaDetailId),
                        BiFunction<List<PlayDetailFeedVM>, Boolean, ListZipData> { feedVMS, isHaveAuth -> ListZipData(feedVMS, isHaveAuth) }),
                record,
                BiFunction<ListZipData, PlayDetailOtherInfo, ZipData> { listZipData, otherInfo -> ZipData(listZipData, otherInfo) })
                .doOnNext { zipData ->
                    val isCollect = zipData.playDetailOtherInfo?.collect
                    // The feeds are walked in list order, so playEpisode stays "0" until a HEADER
                    // feed with a jump config has been seen; episode and recommend feeds placed
                    // before the header are marked with "0".
                    val recordItem = zipData.playDetailOtherInfo?.playRecord
                    val feedVMS = zipData.listZipData.list
                    val isHaveAuth = zipData.listZipData.isHaveAuth
                    var playEpisode = "0"
                    var head: PlayDetailItemHead? = null
                    for (i in feedVMS.indices) {
                        val vm = feedVMS[i]
                        // The header takes the first item of its list, gets the collect flag and
                        // the record's jump config, and either passes showType into the jump param
                        // or, with no jump, stores it on the head itself.
                        if (vm.viewType == PlayDetailItemType.HEADER.getCode()) {
                            head = vm.getItemList(PlayDetailItemHead::class.java)[0]
                            head.iscollect = isCollect!!
                            head.jumpConfig = recordItem?.recordJump
                            if (head.jumpConfig != null) {
                                playEpisode = (head.jumpConfig.param as IQiyiJumpParam).playEpisode
                                (head.jumpConfig.param as IQiyiJumpParam).setShowType(showType)
                            } else {
                                head.showType = showType
                            }
                            // With a jump config and showType "3", the jump's tvId is saved under
                            // SP_KEY_VARIETY_PLAY_RECORD; every other header overwrites that key
                            // with an empty string.
                            if (head.jumpConfig != null && showType == "3") {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, (head.jumpConfig.param as IQiyiJumpParam).tvId)
                            } else {
                                SpUtil.putString(SpUtil.SpKey.SP_KEY_VARIETY_PLAY_RECORD, "")
                            }
                        }
                        // When the user has permission, the tvod, vip and prevue flags of every
                        // stage are set to 0 before the feed is marked as playing playEpisode.
                        if (vm.viewType == PlayDetailItemType.EPISODE.getCode()) {
                            vm.stageVMS
                            if (isHaveAuth) {
                                for (item in vm.stageVMS) {
                                    item.model.setTvod(0)
                                    item.model.setVip(0)
                                    item.model.setPrevue(0)
                                }
                            }
                            vm.setVideoPlaying(playEpisode)
                        }
                        // A RECOMMEND_FOUR feed needs a HEADER earlier in the list, since head is
                        // dereferenced with !!. With no record jump, the header's playInfo episode
                        // is taken from the first four-item, e.g. an epNum of "12" becomes
                        // playInfo.episode "12".
                        if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.getCode()) {
                            vm.fourItemVMS
                            vm.setSelfPlayerFourPlaying(playEpisode)
                            if (head!!.jumpConfig == null) {
                                val playInfo = head.playInfo
                                if (playInfo != null) {
                                    playInfo.episode = vm.fourItemVMS[0].model.epNum
                                }
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.actionTransformer(object : VoidAction {
                    // Runs through actionTransformer after the switch to the Android main thread;
                    // the error callback below also hides the loading indicator.
                    override fun call() {
                        viewRef.get()?.hideLoading()
                    }
                }))
                .subscribe(object : CompatNextObserver<ZipData>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    // The full merged list goes to showFeeds and the single-buy info to
                    // showSingleBuy, each with a fresh read of the view.
                    override fun onCompatNext(zipData: ZipData?) {
                        viewRef.get()?.showFeeds(zipData?.listZipData?.list)
                        viewRef.get()?.showSingleBuy(zipData?.playDetailOtherInfo?.singleBuy)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        viewRef.get()?.hideLoading()
                    }
                })
    }

    /**
     * Both arguments must be non-empty. A success with isResult true calls setFavorite(isCollected
     * == "1"); a failed call or a false result shows a toast whose text depends on whether
     * isCollected is "1". The tag and the trailing string are passed through to the request.
     */
    override fun toggleCollect(mediaDetailId: String?, isCollected: String?) {
        if (mediaDetailId == null || mediaDetailId.isEmpty()) {
            return
        }

        if (isCollected == null || isCollected.isEmpty()) {
            return
        }

        ApiRequests.postCollectWithTag("vedio_collect", mediaDetailId.toString(), isCollected, object : HttpCallback<CollectData>() {

            override fun onFailure(call: Call, e: Exception) {
                ToastUtils.showToast(if (isCollected == "1") "收藏失败" else "取消失败")
            }

            override fun onSuccess(collectData: CollectData?) {
                if (collectData != null && collectData.isResult) {
                    val playerView = viewRef.get()
                    playerView?.setFavorite(isCollected == "1")
                } else
                    ToastUtils.showToast(if (isCollected == "1") "收藏失败" else "取消失败")
            }

            override fun onResponse(response: String) {

            }

        }, "42")
    }

    /**
     * The string the request returns is passed to the view as its url, on the main thread.
     */
    override fun submitRating(contentType: String, score: String) {
        // The user id is read from the application singleton at call time and passed with the
        // content type and score.
        val ksUserId = TV_application.getInstance().userId
        playInteractor.loadPlayToken(contentType, score, ksUserId)
                .compose<String>(RxTransformers.observeTransformer())
                .subscribe(object : CompatNextObserver<String>() {
                    override fun onCompatSubscribe(disposable: Disposable) {

                    }

                    override fun onCompatNext(url: String?) {
                        val playerView = viewRef.get()
                        playerView?.setUrl(url!!)
                    }
                })
    }

    /**
     * Both ids must be non-empty. Each VM goes to removeFeed (the trivia feed) as it arrives; the
     * collected list then goes to addFeeds.
     */
    override fun loadTrivia(programId: String?, episodeId: String?) {
        if (programId == null || programId.isEmpty()) {
            return
        }

        if (episodeId == null || episodeId.isEmpty()) {
            return
        }

        val message = "aid = $programId  time = $episodeId"

        // When the response has no data, showEmpty is called and the stream completes without
        // items, so toList still emits an empty list and addFeeds receives it.
        val observable = playInteractor.loadTriviaData(programId, episodeId)
                .flatMap<PlayDetailFeed> { data ->
                    if (data.data == null) {

                        val playerView = viewRef.get()
                        playerView?.showEmpty()
                        Observable.empty<PlayDetailFeed>()
                    } else {

                        Observable.just(data.data)
                    }
                }
                .map { feed -> PlayDetailFeedVM(feed) }
                .doOnNext { vm ->
                    val playerView = viewRef.get()
                    playerView?.removeFeed(vm)
                }
                .toList()
                .toObservable()

        subscribeOnUi(observable, object : CompatNextObserver<List<PlayDetailFeedVM>>() {
            override fun onCompatSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            // The list is checked for null before addFeeds, so an empty list from the trivia
            // request still reaches the view.
            override fun onCompatNext(playDetailFeedVMS: List<PlayDetailFeedVM>?) {
                if (playDetailFeedVMS != null) {
                    val playerView = viewRef.get()
                    playerView?.addFeeds(playDetailFeedVMS)
                }
            }
        })
    }

    /**
     * The alert info is passed straight to showAlert; errors go to the observer's default error
     * handling.
     */
    override fun loadAlertInfo() {
        playInteractor.loadDetailAlert()
                .compose<DetailAlertInfo>(RxTransformers.networkTransformer())
                .subscribe(object : CompatNextObserver<DetailAlertInfo>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(info: DetailAlertInfo) {
                        val playerView = viewRef.get()
                        playerView?.showAlert(info)
                    }
                })
    }

    /**
     * Returns when vms is null. episodeDetail must be non-null whenever an EPISODE feed is
     * present, because its stage is read with !!.
     */
    override fun updateEpisodeSelection(vms: List<PlayDetailFeedVM>?, episodeDetail: EpisodeDetailEntity?, isPlayComplete: Boolean) {

        if (vms == null) {
            return
        }

        // Only the first EPISODE feed is marked with the stage and its index is emitted, or -1
        // when there is none; e.g. feeds [HEADER, EPISODE] emit 1 and call showCount(1).
        Observable.just(vms)
                .compose(RxTransformers.networkObserveTransformer())
                .map { feedVMS ->
                    var episodeFeedPos = -1
                    // 剧集
                    for (i in feedVMS.indices) {
                        val vm = feedVMS[i]
                        if (vm.viewType == PlayDetailItemType.EPISODE.getCode()) {
                            vm.setVideoPlaying(episodeDetail!!.stage)
                            episodeFeedPos = i
                            break
                        }
                    }
                    episodeFeedPos
                }
                .compose(RxTransformers.networkTransformer())
                .subscribe(object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(integer: Int?) {
                        // Both -1 and 0 are filtered out here, so an EPISODE feed at index 0 is
                        // marked but its row is not refreshed through showCount.
                        if (integer != null && integer > 0) {
                            val playerView = viewRef.get()
                            playerView?.showCount(integer)
                        }
                    }
                })
    }

    /**
     * lastPlayType picks which recommend kind is playing: 1 for RECOMMEND_FOUR, 2 for
     * RECOMMEND_TRIVIA; any other value marks nothing and clears nothing.
     */
    override fun updateRecommendPlaying(vms: List<PlayDetailFeedVM>?, episodeDetail: PlayDetailRecommend?, isPlayComplete: Boolean, lastPlayType: Int) {

        if (vms == null) {
            return
        }

        Observable.just(vms)
                .compose(RxTransformers.networkObserveTransformer())
                .map { feedVMS ->
                    val playingIndexList = ArrayList<Int>()

                    var recommendFourFeedPos = -1
                    var recommendTriviaFeedPos = -1
                    // Every feed of the chosen kind is marked with the recommend's epNum and
                    // refreshed, and the last index of each kind is kept for the clearing step
                    // below.
                    for (i in feedVMS.indices) {
                        val vm = feedVMS[i]
                        if (vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.getCode()) {
                            if (lastPlayType == 1) {
                                vm.setSelfPlayerFourPlaying(episodeDetail?.epNum)
                                viewRef.get()?.showCount(i)
                            }
                            recommendFourFeedPos = i
                        }
                        if (vm.viewType == PlayDetailItemType.RECOMMEND_TRIVIA.getCode()) {
                            if (lastPlayType == 2) {
                                vm.setSelfPlayerFourPlaying(episodeDetail?.epNum)
                                viewRef.get()?.showCount(i)
                            }
                            recommendTriviaFeedPos = i
                        }
                    }

                    // The other kind's last feed is set not playing and refreshed, but only when
                    // its index is above 0. E.g. lastPlayType 1 with RECOMMEND_FOUR at 3 and
                    // RECOMMEND_TRIVIA at 5 marks feed 3, then clears feed 5 and calls
                    // showCount(5).
                    when (lastPlayType) {
                        1 -> if (recommendTriviaFeedPos > 0) {
                            feedVMS[recommendTriviaFeedPos].setNotPlaying()
                            viewRef.get()?.showCount(recommendTriviaFeedPos)
                        }

                        2 -> if (recommendFourFeedPos > 0) {
                            feedVMS[recommendFourFeedPos].setNotPlaying()
                            viewRef.get()?.showCount(recommendFourFeedPos)
                        }
                    }

                    playingIndexList
                }
                .compose(RxTransformers.networkTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<Int>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(playingPoses: ArrayList<Int>?) {

                    }
                })
    }

    /**
     * Needs a non-null config whose param is an IQiyiJumpParam and a non-null episodeId; the cast
     * and the !! throw otherwise. showType and kindId come from the last loaded detail. A true
     * result posts VideoPlayRecordChangeEvent(1).
     */
    override fun playWithJump(episodeId: String?, supposeConfig: JumpConfig?) {

        (supposeConfig?.param as IQiyiJumpParam).setShowType(showType)

        subscribeOnUi(playInteractor.checkJumpPermission(episodeId!!, kindId, supposeConfig, "42"), object : CompatNextObserver<Boolean>() {
            override fun onCompatSubscribe(disposable: Disposable) {

            }

            override fun onCompatNext(aBoolean: Boolean?) {
                if (aBoolean != null && aBoolean)
                    AppEventBus.getInstance().post(VideoPlayRecordChangeEvent(1))
            }
        })
    }

    /**
     * Turns one feed VM into PlayInfo entries with type 2 for EPISODE stages, 3 for RECOMMEND_FOUR
     * and 5 for RECOMMEND_TRIVIA items. A null VM, an unknown type or an empty item list gives an
     * empty list. model.type must be non-null. postSelectEvent handles only types 2 and 3, so
     * trivia entries post no select event.
     */
    fun buildPlayInfos(detailFeedVM: PlayDetailFeedVM?): List<PlayInfo> {
        val playInfos = ArrayList<PlayInfo>()
        if (detailFeedVM == null) {
            return playInfos
        }
        val model = detailFeedVM.model
        val type = model.type!!
        val detailItemType = PlayDetailItemType.convert(type)

        if (detailItemType == null) {
            return playInfos
        }

        when (detailItemType) {
            PlayDetailItemType.EPISODE -> {

                val stageVMS = detailFeedVM.stageVMS
                if (CollectionUtils.isEmpty(stageVMS)) {
                    return playInfos
                }
                for (vm in stageVMS) {
                    val vmModel = vm.model
                    // Each stage model must be an EpisodeDetailEntity, since it is cast before the
                    // jump is built.
                    val jumpConfig = JumpConfigBuilder.buildEpisodeJump(vm.model as EpisodeDetailEntity, "2")
                    val info = PlayInfo(2, vmModel, jumpConfig)
                    playInfos.add(info)
                }
                return playInfos
            }

            PlayDetailItemType.RECOMMEND_FOUR -> {

                val recommends = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(recommends)) {
                    return playInfos
                }

                for (episodeDetail in recommends) {
                    val jumpConfig = JumpConfigBuilder.buildRecommendEpisodeJump(episodeDetail, "3")
                    val info = PlayInfo(3, episodeDetail, jumpConfig)
                    playInfos.add(info)
                }
                return playInfos

            }

            PlayDetailItemType.RECOMMEND_TRIVIA -> {
                val triviaItems = detailFeedVM.getItemList(PlayDetailRecommend::class.java)
                if (CollectionUtils.isEmpty(triviaItems)) {
                    return playInfos
                }

                for (episodeDetail in triviaItems) {
                    val jumpConfig = JumpConfigBuilder.buildRecommendEpisodeJump(episodeDetail, "3")
                    val info = PlayInfo(5, episodeDetail, jumpConfig)
                    playInfos.add(info)
                }
                return playInfos
            }

            else -> {
            }
        }

        return playInfos
    }

    /**
     * Picks the item after the one now playing and shows its jump. A null config does nothing. An
     * empty list resets the config's start time to 0, when its param is an IQiyiJumpParam, and
     * shows it unchanged.
     */
    override fun postPlayInfo(playInfos: List<PlayInfo>?, supposeConfig: JumpConfig?, showDevelopingAlert: Boolean) {
        if (supposeConfig == null) {
            return
        }

        if (CollectionUtils.isEmpty(playInfos)) {
            val supposeTrueConfig = supposeConfig.param as? IQiyiJumpParam
            if (supposeTrueConfig != null) {
                supposeTrueConfig.setPlayStartTime(0L)
            }

            viewRef.get()?.showJump(supposeConfig, showDevelopingAlert)
            return
        }


        Observable.just(playInfos)
                .compose<List<PlayInfo>>(RxTransformers.networkObserveTransformer())
                .map<JumpConfig> {
                    var result: JumpConfig? = null
                    val len = it.size

                    // The scan stops at the first entry with no jump config or param, so entries
                    // after it are never matched. The playing entry is found by comparing
                    // playEpisode with the given config's playEpisode, which must be an
                    // IQiyiJumpParam.
                    for (i in 0 until len) {
                        val playInfo = it[i]
                        if (playInfo == null || playInfo.jumpConfig == null) {
                            break
                        }
                        if (playInfo.jumpConfig.param == null) {
                            break
                        }

                        //计算当前剧集
                        if (playInfo.jumpConfig.param is IQiyiJumpParam) {
                            val iQiyiJumpParam = playInfo.jumpConfig.param as IQiyiJumpParam
                            val currentEpisode = iQiyiJumpParam.playEpisode
                            if (StringUtils2.equalsSafe(currentEpisode, (supposeConfig.param as IQiyiJumpParam).playEpisode)) {
                                //最后一集->跳到第一集
                                val nextIndex = if (i == it.size - 1) 0 else i + 1

                                // The select event is posted before the next config is changed, so
                                // listeners get the entity for the new position.
                                postSelectEvent(it[nextIndex])

                                //更新跳转参数
                                val nextJumpConfig = it[nextIndex].jumpConfig
                                val jumpParam = nextJumpConfig.param as IQiyiJumpParam
                                val playEntity = it[nextIndex].playInfoEntity
                                // The next jump takes the play url from the chosen entity's own
                                // jump config; a recommend also copies its epNum, and the start
                                // time is reset to 0 so the next item plays from the start.
                                if (playEntity is EpisodeDetailEntity) {
                                    jumpParam.setPlayUrl(playEntity.jumpConfig.play_url)
                                } else if (playEntity is PlayDetailRecommend) {
                                    jumpParam.setPlayUrl(playEntity.jumpConfig.play_url)
                                    jumpParam.setPlayEpisode(playEntity.epNum)
                                }

                                jumpParam.setPlayStartTime(0L)
                                nextJumpConfig.param = jumpParam

                                result = nextJumpConfig
                                break
                            }
                        }
                    }

                    // When no entry matches, result stays null; RxJava 2 map rejects a null with a
                    // NullPointerException, so the error callback runs and shows the given config
                    // instead.
                    result
                }
                .compose<JumpConfig>(RxTransformers.networkTransformer())
                .subscribe(object : CompatNextObserver<JumpConfig>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onCompatError(e: RxCompatException) {
                        super.onCompatError(e)

                        // The error path shows the original config with the caller's alert flag,
                        // while a found next item is always shown with the alert flag false.
                        viewRef.get()?.showJump(supposeConfig, showDevelopingAlert)
                    }

                    override fun onCompatNext(jumpConfig: JumpConfig?) {
                        viewRef.get()?.showJump(jumpConfig, false)
                    }
                })
    }

    /**
     * Posts EpisodeSelectEvent for type 2 and PeriodSelectEvent for type 3, each only when the
     * entity has the matching class; null info and other types post nothing.
     */
    private fun postSelectEvent(info: PlayInfo?) {
        if (info == null) {
            return
        }

        when (info.type) {
            2 -> if (info.playInfoEntity is EpisodeDetailEntity) {
                AppEventBus.getInstance().post(EpisodeSelectEvent(info.playInfoEntity as EpisodeDetailEntity))
            }

            3 -> if (info.playInfoEntity is PlayDetailRecommend) {
                AppEventBus.getInstance().post(PeriodSelectEvent(info.playInfoEntity as PlayDetailRecommend))
            }
        }
    }

    /**
     * The outer merge result: the feed list with its permission flag, plus the other info, which
     * may be null.
     */
    data class ZipData(val listZipData: ListZipData, val playDetailOtherInfo: PlayDetailOtherInfo?)

    /**
     * Pairs the converted feed list with the permission flag from hasPlayPermission; the flag
     * decides whether stage restriction flags are cleared.
     */
    data class ListZipData(val list: List<PlayDetailFeedVM>, val isHaveAuth: Boolean)
}
