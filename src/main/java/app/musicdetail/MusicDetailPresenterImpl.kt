/*
 * Runs four requests through two injected services and pushes each result to a view held by weak
 * reference, so callbacks for a view that has been collected are skipped. loadMusicDetail,
 * loadSongList and addFavorite share one pipeline: the service call, the same two RxTransformers,
 * and addDisposable on subscribe. recordPlay goes through subscribeOnUi instead. Both lateinit
 * services must be assigned before the matching method runs, or the call throws.
 */
package app.musicdetail

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MusicService
import app.data.repository.PlayService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.detail.model.PlayDetailOtherInfo
import app.event.EventBus
import app.install3.DeviceIdUtil
import app.mvp.view.PlayerHost
import app.util.ToastUtils
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class MusicDetailPresenterImpl: BaseDisposablePresenter, MusicDetailPresenter{
    /**
     * Backs loadMusicDetail, loadSongList and addFavorite; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: MusicService
    /**
     * Used only by recordPlay, for checkJumpPermission.
     */
    lateinit var xInteractor: PlayService
    /**
     * Held weakly so the presenter does not keep the view alive; every callback reads it again and
     * does nothing if it has been cleared.
     */
    val viewRef: WeakReference<MusicDetailView>

    // 构造函数
    constructor(view: PlayerHost) {
        // The cast throws ClassCastException unless the host also implements MusicDetailView.
        viewRef = WeakReference(view as MusicDetailView)
    }

    /**
     * 获取歌曲数据
     * @param videoId 歌曲id
     */
    fun loadMusicDetail(videoId: String) {
        interactor.loadMusicDetail(videoId)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<MusicDetailResponse.musicData>() {
                override fun onCompatSubscribe(disposable: Disposable?) {
                    addDisposable(disposable)
                }

                override fun onCompatNext(data: MusicDetailResponse.musicData?) {
                    // A null payload leaves the view untouched, so hideHostLoading is not called in that
                    // case.
                    if (data == null) {
                        return
                    }
                    // hideHostLoading runs before the detail is shown, and the error path calls it too.
                    viewRef.get()?.hideHostLoading()
                    viewRef.get()?.showMusicDetail(data)
                }

                override fun onCompatError(e: RxCompatException?) {
                    viewRef.get()?.hideHostLoading()
                    // Shows a fixed retry toast, then lets the base observer handle the error as
                    // well.
                    ToastUtils.showToast("网络请求出错，请重试")
                    super.onCompatError(e)
                }
            })
    }

    /**
     * 获取推荐歌单
     */
    fun loadSongList(sortId: String?) {
        interactor.loadMusicInfo(sortId)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<PlayDetailOtherInfo>() {
                override fun onCompatSubscribe(disposable: Disposable?) {
                    addDisposable(disposable)
                }

                override fun onCompatNext(data: PlayDetailOtherInfo?) {
                    // The elvis return drops a null payload without calling the view.
                    viewRef.get()?.onPlayDetailInfo(data ?: return)
                }
            })
    }

    // 收藏或取消收藏歌曲
    fun addFavorite(sId: String?, videoId: String?) {
        // A device id is read on every call and passed with both ids to saveMusicState.
        val idUtil = DeviceIdUtil()
        val deviceId = idUtil.getDeviceId(TV_application.getInstance())
        interactor.saveMusicState(sId, videoId, deviceId)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Boolean>() {
                override fun onCompatSubscribe(disposable: Disposable?) {
                    addDisposable(disposable)
                }

                override fun onCompatNext(id: Boolean?) {
                    // A null result throws NullPointerException here through the !! operator.
                    viewRef.get()?.setFavorite(id!!)
                }
            })
    }

    // 历史记录封装
    fun recordPlay(mContentTypeName: String, vId: String, mContentId: JumpConfig,) {
        val observable = xInteractor.checkJumpPermission(mContentTypeName, vId, mContentId, "")
        subscribeOnUi(observable, object : CompatNextObserver<Boolean>() {
            override fun onCompatSubscribe(disposable: Disposable) {}
            override fun onCompatNext(aBoolean: Boolean?) {
                if (aBoolean != null) {
                    // Only a true result posts VideoPlayRecordChangeEvent and notifies the view,
                    // and null and false are ignored, so onPlayRecordSaved only ever receives
                    // true.
                    if (aBoolean) {
                        EventBus.getInstance().post(VideoPlayRecordChangeEvent(1))
                        viewRef.get()?.onPlayRecordSaved(aBoolean)
                    }
                }
            }
        })
    }
}
