/*
 * Drives the Mine screen: each load method starts one RxJava stream, registers its subscription
 * with the base presenter through addDisposable, and reports results to the view held weakly in
 * viewRef. loadAppRows needs no interactor and builds its three rows locally, while the other
 * loads call mineInteractor or loginInteractor, which must be assigned before first use. Results
 * arrive after dbTransformer or observeOn(RxTransformers.dbScheduler()), and every view call goes
 * through viewRef.get()?, so a collected view simply drops them.
 */
package app.mine.contract

import app.base.disposable.BaseDisposablePresenter
import app.core.ClickStats
import app.data.repository.MineApi
import app.data.repository.UserApi
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import app.rx.observer.CompatObserver
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class MinePresenterImpl constructor(view: PlayerHost) :
        BaseDisposablePresenter(), MinePresenter {
    /**
     * The cast throws ClassCastException when the PlayerHost passed in is not a MineView; the weak
     * reference lets the view be collected while streams are still running.
     */
    val viewRef: WeakReference<MineView> = WeakReference(view as MineView)
    /**
     * lateinit: loadVipInfo and loadWxConfig read this, so it must be set first or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mineInteractor: MineApi
    /**
     * Required by login and loadUserInfo in the same way.
     */
    lateinit var loginInteractor: UserApi

    /**
     * 加载ROW
     */
    fun loadAppRows() {
        // Starts from one empty list so the rows are added inside doOnNext as part of the stream;
        // that same list object, filled with three rows in this fixed order, reaches onCompatNext.
        Observable.just<ArrayList<HomeAppRowVM>>(ArrayList())
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext(Consumer<ArrayList<HomeAppRowVM>> { list ->
                    /**
                     * 我的数据
                     */
                    HomeRowEntity()
                            .apply {
                                type = "47"
                                title = "播放记录"
                                // The first row starts with an empty item list, unlike the two
                                // rows below that get built items.
                                items = ArrayList<HomeItemData>()
                            }
                            .run {
                                list.add(HomeAppRowVM(this))
                            }

                    /**
                     * 常用功能
                     */
                    HomeRowEntity()
                            .apply {
                                type = "48"
                                title = "常用功能"
                                // Two items, from buildCommonItems.
                                items = buildCommonItems()
                            }
                            .run {
                                list.add(HomeAppRowVM(this))
                            }

                    /**
                     * 更多
                     */
                    HomeRowEntity()
                            .apply {
                                type = "48"
                                title = "更多"
                                // Four items, from buildMoreItems.
                                items = buildMoreItems()
                            }
                            .run {
                                list.add(HomeAppRowVM(this))
                            }
                })
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<HomeAppRowVM>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        // Each subscription in this class is handed to the base presenter the same
                        // way.
                        this@MinePresenterImpl.addDisposable(disposable)
                    }

                    override fun onCompatNext(data: List<HomeAppRowVM>) {
                        // toMutableList hands the view a new list, since showHomeRows takes a
                        // MutableList.
                        viewRef.get()?.showHomeRows(data.toMutableList())
                    }

                    override fun onCompatError(exception: RxCompatException) {
                        // Base handling runs first; the view then receives the exception itself.
                        super.onCompatError(exception)
                        viewRef.get()?.showError(exception)
                    }
                })
    }

    /**
     * 获取VIP信息
     */
    fun loadVipInfo() {
        // A possibly null VipImageInfoData is passed to showVipInfo unchanged; on error the view
        // only gets showVipError, with no details.
        mineInteractor.getVipImageInfo()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatObserver<VipImageInfoData?>() {
                    override fun onCompatSubscribe(disposable: Disposable?) {
                        this@MinePresenterImpl.addDisposable(disposable)
                    }

                    override fun onCompatNext(data: VipImageInfoData?) {
                        viewRef.get()?.showVipInfo(data)
                    }

                    override fun onCompatError(exception: RxCompatException?) {
                        super.onCompatError(exception)
                        viewRef.get()?.showVipError()
                    }
                })
    }

    /**
     * 获取我的页面用到的微信信息
     */
    fun loadWxConfig() {
        // Updates no view: a null emission is skipped by data?.apply, and no error handler is
        // overridden here.
        mineInteractor.getMineWx()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatObserver<MineWxComb?>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        this@MinePresenterImpl.addDisposable(disposable)
                    }

                    override fun onCompatNext(data: MineWxComb?) {
                        data?.apply {
                            ClickStats.sourceId = appid
                            ClickStats.sourceName = appsecret
                        }
                    }
                })
    }

    fun login(openid: String) {
        loginInteractor.checkAccount(openid)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<Boolean>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        this@MinePresenterImpl.addDisposable(disposable)
                    }

                    override fun onCompatNext(data: Boolean) {
                        // The emitted value is the result; an error also reports failure.
                        viewRef.get()?.onLoginResult(data, "")
                    }

                    // On error the flag is false and the text is the exception message, or an
                    // empty string when the exception or its message is null.
                    override fun onCompatError(exception: RxCompatException?) {
                        super.onCompatError(exception)
                        viewRef.get()?.onLoginResult(false, exception?.message ?: "")
                    }
                })
    }

    /**
     * 常用功能
     */
    private fun buildCommonItems(): ArrayList<HomeItemData> {
        // Each item wraps its own list of HomeItemEntity: apply adds the wrapper to datas while
        // that list is still empty, and run then adds the single entity to the same list object,
        // so the wrapper is always built before its entity exists. Returns two items.
        val datas = ArrayList<HomeItemData>()
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("1", "1", "我的收藏"))
                }
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("2", "2", "购买记录"))
                }
        return datas
    }

    /**
     * 其他功能
     */
    private fun buildMoreItems(): ArrayList<HomeItemData> {
        // Built the same way as buildCommonItems, yielding four single-entity items in the order
        // they appear below.
        val datas = ArrayList<HomeItemData>()
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("4", "4", "问题反馈"))
                }
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("5", "5", "自定义导航"))
                }
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("6", "6", "常见问题"))
                }
        ArrayList<HomeItemEntity>()
                .apply {
                    datas.add(HomeItemData(this))
                }
                .run {
                    add(HomeItemEntity("7", "7", "关于我们"))
                }
        return datas
    }

    fun loadUserInfo(userId: String) {
        loginInteractor.getUserInfo(userId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<UserInfoEntity>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        this@MinePresenterImpl.addDisposable(disposable)
                    }

                    override fun onCompatNext(data: UserInfoEntity) {
                        //Nothing to do
                    }
                })
    }
}
