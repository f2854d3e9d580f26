package com.tv.wellavex.ui.video.short_play

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MineCouponService
import app.data.repository.PlayService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.detail.jump.JumpConfigBuilder
import app.detail.model.PlayDetailOtherInfo
import app.event.EventBus
import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import app.net.ApiRequests
import app.util.ToastUtils
import app.util.VipUtils
import app.video.function.ShortPlayDetailView
import app.zip.collection.CollectionUtils
import com.tv.wellavex.bean.CollectData
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import okhttp3.Call
import java.lang.ref.WeakReference

/**
 * The short-play detail page's presenter: the video's feed (header, episodes, recommendations)
 * with its extra info (favourite, single purchase, blacklist, VIP), the alert, the playing episode
 * or recommendation, favourites and the watch record.
 */
class ShortPlayDetailPresenter(host: PlayerHost) : BaseDisposablePresenter() {

    lateinit var playInteractor: PlayService
    lateinit var detailInteractor: MineCouponService

    private val viewRef: WeakReference<ShortPlayDetailView> = WeakReference(host as ShortPlayDetailView)
    private var kindId = ""

    fun requestDetail(videoId: String?) {
        if (videoId.isNullOrEmpty()) return
        val feeds = playInteractor.loadDetailByVideoId(videoId)
                .doOnNext { root -> kindId = root.baseInfo?.categoryId ?: "" }
                .map { root -> root.playDetailFeedList ?: emptyList() }
                .flatMap { Observable.fromIterable(it) }
                .map { feed -> PlayDetailFeedVM(feed) }
                .doOnNext { vm -> if (vm.viewType == PlayDetailItemType.EPISODE.code) viewRef.get()?.showFeed(vm) }
                .toList()
                .toObservable()
                .compose(RxTransformers.backgroundTransformer())
        val extra = playInteractor.loadPlayExtraInfo(videoId, "").compose(RxTransformers.backgroundTransformer())
        Observable.zip(feeds, extra, BiFunction<List<PlayDetailFeedVM>, PlayDetailOtherInfo, Pair<List<PlayDetailFeedVM>, PlayDetailOtherInfo>> { list, info -> Pair(list, info) })
                .subscribeOnUi(object : CompatNextObserver<Pair<List<PlayDetailFeedVM>, PlayDetailOtherInfo>>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: Pair<List<PlayDetailFeedVM>, PlayDetailOtherInfo>) {
                        val view = viewRef.get() ?: return
                        val info = t.second
                        VipUtils.updateVipInfo(info.vipInfo)
                        view.setVipVisible(info.inBlacklist == 1)
                        // A blacklisted (off-shelf) video shows nothing of its feed.
                        view.setFullscreen(info.inBlacklist != 1)
                        if (info.inBlacklist == 1) return
                        view.setFavorite(info.collect == 1)
                        view.showSingleBuy(info.singleBuy)
                        view.showFeedList(t.first)
                        loadAlert()
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        viewRef.get()?.hideLoading()
                    }
                })
    }

    private fun loadAlert() {
        playInteractor.loadDetailAlert().subscribeOnUi(object : CompatNextObserver<DetailAlertInfo>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(t: DetailAlertInfo) {
                viewRef.get()?.showAlert(t)
            }
        })
    }

    /** Marks the episode feed's playing stage and refreshes that row. */
    fun selectEpisode(feedList: List<PlayDetailFeedVM>?, entity: EpisodeDetailEntity?, isPaused: Boolean) {
        if (feedList == null || entity == null) return
        for (i in feedList.indices) {
            if (feedList[i].viewType == PlayDetailItemType.EPISODE.code) {
                feedList[i].setVideoPlaying(entity.stage)
                viewRef.get()?.setEpisodeIndex(i)
                return
            }
        }
    }

    /**
     * Marks the chosen recommendation as playing in its row (selectType 1 the programme row, 2 the
     * trivia row) and clears the other row.
     */
    fun selectPeriod(feedList: List<PlayDetailFeedVM>?, recommend: PlayDetailRecommend?, isPaused: Boolean, selectType: Int) {
        if (feedList == null) return
        for (i in feedList.indices) {
            val vm = feedList[i]
            val playingRow = (selectType == 1 && vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code)
                    || (selectType == 2 && vm.viewType == PlayDetailItemType.RECOMMEND_TRIVIA.code)
            val otherRow = (selectType == 1 && vm.viewType == PlayDetailItemType.RECOMMEND_TRIVIA.code)
                    || (selectType == 2 && vm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code)
            if (playingRow) {
                vm.setFourPlaying(recommend?.jumpConfig?.episodeId)
                viewRef.get()?.setEpisodeIndex(i)
            } else if (otherRow) {
                vm.setNotPlaying()
                viewRef.get()?.setEpisodeIndex(i)
            }
        }
    }

    /** The play list of a feed row: episodes (2), recommendations (3) or trivia (5). */
    fun getBatchPlayInfoList(feedVM: PlayDetailFeedVM?): List<PlayInfo> {
        val list = ArrayList<PlayInfo>()
        if (feedVM == null) return list
        when (feedVM.viewType) {
            PlayDetailItemType.EPISODE.code -> {
                val stages = feedVM.stageVMS
                if (CollectionUtils.isEmpty(stages)) return list
                for (vm in stages) {
                    list.add(PlayInfo(2, vm.model, JumpConfigBuilder.buildEpisodeJump(vm.model, "2")))
                }
            }
            PlayDetailItemType.RECOMMEND_FOUR.code, PlayDetailItemType.RECOMMEND_TRIVIA.code -> {
                val type = if (feedVM.viewType == PlayDetailItemType.RECOMMEND_FOUR.code) 3 else 5
                for (recommend in feedVM.getItemList(PlayDetailRecommend::class.java)) {
                    list.add(PlayInfo(type, recommend, JumpConfigBuilder.buildRecommendTimeJump(recommend, "3")))
                }
            }
        }
        return list
    }

    /** Adds (action "1") or removes ("2") the video among the favourites. */
    fun collect(videoId: String, action: String) {
        if (videoId.isEmpty()) return
        ApiRequests.postVideoCollect("vedio_collect", videoId, action, "7", object : HttpCallback<CollectData>() {
            override fun onSuccess(collectData: CollectData?) {
                if (collectData != null && collectData.isResult) {
                    viewRef.get()?.setFavorite(action == "1")
                } else {
                    ToastUtils.showToastIfNotEmpty(if (action == "1") "收藏失败" else "取消失败")
                }
            }

            override fun onResponse(response: String) {
            }

            override fun onFailure(call: Call, e: Exception) {
                ToastUtils.showToastIfNotEmpty(if (action == "1") "收藏失败" else "取消失败")
            }
        })
    }

    /** Records the play of the watched episode; the history screen hears of it once the server took it. */
    fun saveWatchRecord(videoId: String?, jumpConfig: JumpConfig?) {
        if (videoId.isNullOrEmpty() || jumpConfig == null) return
        playInteractor.checkJumpPermission(videoId, kindId, jumpConfig, "7").subscribeOnUi(object : CompatNextObserver<Boolean>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(t: Boolean?) {
                if (t == true) {
                    EventBus.getInstance().post(VideoPlayRecordChangeEvent(1))
                }
            }
        })
    }

    /** The page paused: nothing of the presenter runs until it resumes. */
    fun pause() {
    }

    /** Drops the requests of the previous video before another one loads. */
    fun reset() {
        kindId = ""
        destroy()
    }
}
