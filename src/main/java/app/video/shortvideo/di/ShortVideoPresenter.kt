/*
 * Drives the short-video screen by loading the navigation menu and pages of videos from
 * ShortVideoService, mapping them into view models and pushing them to a weakly held
 * ShortVideoMenuView. Every subscription is registered with the base presenter through
 * addDisposable. The content load also keeps its latest subscription so a newer request can cancel
 * the older one. selectContent walks the already-loaded menu models, flags the selected item and
 * its menu as playing, and reports indexes and the playing menu's items back to the view. The
 * injector must be assigned before any load method runs.
 */
package app.video.shortvideo.di

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoNavRoot
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortNewUrl
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import video.report.VideoReportManager

class ShortVideoPresenter(view: PlayerHost) :
        BaseDisposablePresenter(), ShortVideoContentView {

    /**
     * The constructor throws ClassCastException unless the host is a ShortVideoMenuView. Each call
     * re-reads the reference and does nothing once the view has been collected.
     */
    val viewRef: WeakReference<ShortVideoMenuView> = WeakReference(view as ShortVideoMenuView)

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so it must be set
     * before any request method is called.
     */
    lateinit var injector: ShortVideoService

    // 当前加载内容条目的订阅，新请求到来时取消
    private var disposable: Disposable? = null

    // 短视频获取菜单选项
    fun loadNavigation() {
        // The background is pushed from the raw navigation root before it is mapped, and the menu
        // is shown only after mapping succeeds.
        injector.loadShortVideoNav()
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .doOnSubscribe {
                    // Paired with hideHostLoading, which runs on both the success path and the error path
                    // below.
                    viewRef.get()?.showHostLoading("")
                }
                .doOnNext {
                    // 改变页面背景图
                    viewRef.get()?.showBackground(it.bgUrl)
                }
                .map(ShortVideoMenuMapper)
                .subscribe(object : CompatNextObserver<ShortVideoMenuRootVM>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(vm: ShortVideoMenuRootVM) {
                        viewRef.get()?.showMenu(vm)
                        viewRef.get()?.hideHostLoading()
                    }

                    // Without this, a failed request would leave the host loading indicator on
                    // screen.
                    override fun onCompatError(e: RxCompatException?) {
                        viewRef.get()?.hideHostLoading()
                    }
                })
    }

    // 短视频获取视频条目
    fun loadContent(page: Int, pageSize: Int, navId: String) {
        // 新条目到来，一定要停止旧的
        disposable?.apply {
            // Cancelling first keeps a slow response for an earlier page or nav from reaching
            // showContent after a newer request.
            if (!isDisposed)
                dispose()
        }

        val message = "page = $page"

        // 获取视频列表
        injector.loadShortVideoPage(page, pageSize, navId)
                .compose(RxTransformers.downloadObserveTransformer())
                .map(ShortVideoContentMapper)
                .doOnNext { it.navId = navId }
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ShortVideoContentRootVM>() {
                    // Reaches the view with navId already written onto the model by the step after
                    // mapping, so the content knows which menu it came from.
                    override fun onCompatNext(vm: ShortVideoContentRootVM) {
                        viewRef.get()?.showContent(vm)
                    }

                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                        // Only the latest content subscription is kept here for cancellation; it
                        // is also added to the shared set so presenter-wide disposal covers it.
                        disposable = d
                    }
                })
    }

    // 获取当前菜单关注状态
    fun updateFavorite(navId: String, videoId: String) {
        subscribeOnUi(injector.countShortVideos(navId, videoId),
                object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(integer: Int?) {
                        assert(integer != null)
                        // Only a count of exactly 1 means followed; 0, 2 or null all give false.
                        viewRef.get()?.setFollowed(integer == 1)
                    }
                })
    }

    // 选中内容列表中对应的条目
    fun selectContent(selectVM: ShortVideoContentVM, menuVM: ShortVideoMenuRootVM) {
        // Starts true and is overwritten once with whether the selected item's nav is the one
        // playing, then passed as showContentList's third argument.
        val ab = AtomicBoolean(true)
        // just emits the single menu model, so the nav comparison below runs once before the menus
        // are split into separate emissions.
        Observable.just(menuVM)
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext {
                    // 将选中条目的导航 id 和正在播放的导航 id 进行比较
                    ab.set(selectVM.navId == menuVM.playingNavId)
                }
                .map(MenuVMListExtractor)
                .flatMap(ListToObservableMapper)
                .doOnNext { vm ->
                    // 遍历内容，如果模型相同则选中，否则清除选中状态
                    var playing = false
                    // An item matches only when both its videoId and navId equal the selected one.
                    // For example, a match at index 2 of the second menu calls setCurrentIndex(2)
                    // and setMenuIndex(1).
                    vm.itemVMList.forEachIndexed { index, itemVM ->
                        if (StringUtils2.equalsSafe(itemVM.model.videoId, selectVM.model.videoId)
                                && itemVM.navId == selectVM.navId) {
                            itemVM.isPlaying = true
                            viewRef.get()?.setCurrentIndex(index)
                            // indexOf returns the first menu equal to vm.
                            viewRef.get()?.setMenuIndex(menuVM.menuVMList.indexOf(vm))
                            playing = true
                        } else {
                            itemVM.isPlaying = false
                        }
                    }
                    // A menu is marked playing only if at least one of its items matched; all
                    // others are cleared.
                    vm.isPlaying = playing
                }
                .toList()
                .toObservable()
                .map(PlayingMenuItemsExtractor)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<ShortVideoContentVM>>() {
                    // The list holds the items of the first playing menu, or is empty when nothing
                    // matched.
                    override fun onCompatNext(list: List<ShortVideoContentVM>) {
                        viewRef.get()?.showContentList(list, selectVM, ab.get())
                    }

                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    // 设置短视频的关注状态
    fun setFollowState(navId: String, videoId: String, followFlag: String) {
        subscribeOnUi(injector.followShortVideo(navId, videoId, followFlag),
                object : CompatNextObserver<Boolean>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(value: Boolean) {
                        assert(value)
                        // The view is set from the requested flag, where "1" shows followed and
                        // any other value shows not followed, rather than from the returned
                        // Boolean.
                        viewRef.get()?.setFollowed(followFlag == "1")
                    }
                })
    }

    // 获取播放链接
    fun playVideo(navId: String, videoId: String) {
        // An expired video needs a fresh address from the service; otherwise the videoId itself is
        // handed to showPlayUrl.
        if (VideoReportManager.getInstance().isExpired(videoId)) { // 过期
            // 更新视频地址
            subscribeOnUi(injector.loadShortNewUrl(navId, videoId),
                    object : CompatNextObserver<ShortNewUrl>() {
                        override fun onCompatSubscribe(d: Disposable?) {
                            addDisposable(d)
                        }

                        override fun onCompatNext(url: ShortNewUrl?) {
                            // A null response or null newPlayUrl leaves the view unchanged.
                            url?.newPlayUrl?.let { viewRef.get()?.showPlayUrl(it) }
                        }
                    })
        } else {
            viewRef.get()?.showPlayUrl(videoId)
        }
    }

    /**
     * Stateless singleton mappers, reused across every stream so no lambda is allocated per call.
     */
    private object ShortVideoContentMapper : Function<ShortVideoListRoot, ShortVideoContentRootVM> {
        override fun apply(root: ShortVideoListRoot) = ShortVideoContentRootVM(root)
    }

    private object ShortVideoMenuMapper : Function<ShortVideoNavRoot, ShortVideoMenuRootVM> {
        override fun apply(root: ShortVideoNavRoot) = ShortVideoMenuRootVM(root)
    }

    private object MenuVMListExtractor : Function<ShortVideoMenuRootVM, List<ShortVideoMenuVM>> {
        override fun apply(vm: ShortVideoMenuRootVM) = vm.menuVMList
    }

    private object ListToObservableMapper : Function<List<ShortVideoMenuVM>, Observable<ShortVideoMenuVM>> {
        override fun apply(list: List<ShortVideoMenuVM>) = Observable.fromIterable(list)
    }

    private object PlayingMenuItemsExtractor : Function<List<ShortVideoMenuVM>, List<ShortVideoContentVM>> {
        /**
         * Returns the item list of the first menu flagged by selectContent's marking pass.
         */
        override fun apply(list: List<ShortVideoMenuVM>): List<ShortVideoContentVM> {
            for (menuVM in list) {
                if (menuVM.isPlaying) {
                    return menuVM.itemVMList
                }
            }
            return emptyList()
        }
    }
}
