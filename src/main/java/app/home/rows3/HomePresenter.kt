/*
 * Loads the home rows from HomeRowService, turns them into HomeAppRowVM view models through an Rx
 * chain, and hands the rows that remain to the HomeView. loadRows splits the loaded list into
 * single rows, drops rows with no items, maps each row to a view model, drops rows that are a
 * single installed app, and sorts some rows so uninstalled apps come first, then gathers
 * everything back into one list. The subscription is registered through addDisposable. The nested
 * classes are stateless singleton steps of that chain.
 */
package app.home.rows3

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.HomeRowService
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import app.rx.observer.SuccessObserver
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM.HomeAppItemDataVM
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Comparator

/**
 * The constructor casts the PlayerHost to HomeView, so passing a host that is not a HomeView
 * throws ClassCastException.
 */
class HomePresenter(view: PlayerHost) : BaseDisposablePresenter(), HomeContract {

    /**
     * A weak reference does not keep the view alive, so the view may be gone by the time results
     * arrive.
     */
    private val viewRef = WeakReference((view as HomeView))

    fun getView() = viewRef

    /**
     * Must be assigned before loadRows, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var appInteractor : HomeRowService

    fun loadRows() {
        // The steps below run on downloadScheduler, and the collected list is delivered on
        // dbScheduler, so onValue and showRows run there.
        appInteractor.loadHomeRows()
                .observeOn(RxTransformers.downloadScheduler())

                // RowEntityList flatten -> RowEntity
                .flatMap(FlattenRows.instance)

                // 忽略空的 Row
                .filter(NonEmptyRowFilter.instance)

                // Row 转换成 ViewModel
                .map(RowToViewModelMapper.instance)

                // 忽略单个已经安装了的 App
                .filter(NotSingleInstalledFilter.instance)

                // 排序 ViewModels
                .map(SortAppRows.instance)

                // 数据组装为一个大的 List
                .toList()
                .observeOn(RxTransformers.dbScheduler())

                .subscribe(object : SuccessObserver<List<HomeAppRowVM>>() {

                    override fun onCompatSubscribe(disposable: Disposable) {
                        this@HomePresenter.addDisposable(disposable)
                    }

                    override fun onValue(rows: List<HomeAppRowVM>) {

                        // Rows are removed from a copy while the original list is iterated, so the
                        // loop never changes the list it walks; trimming with take on non-empty
                        // lists never empties a row.
                        val shownRows = rows.toMutableList()
                        rows.map {
                            if (CollectionUtils.isEmpty(it.itemVMs)){
                                // 只从副本中移除，rows 本身不变
                                shownRows.remove(it)
                            }
                            // Trimming runs after SortAppRows, so for example a type "23" row with
                            // 8 items keeps its first 6 in uninstalled-first order.
                            if(it.model.type==22.toString()){
                                it.itemVMs = it.itemVMs.take(3)
                            }
                            if(it.model.type==23.toString()){
                                it.itemVMs = it.itemVMs.take(6)
                            }
                            if(it.model.type==25.toString()){
                                it.itemVMs = it.itemVMs.take(2)
                            }
                        }

                        // If the view has been collected, get returns null and nothing is shown.
                        getView().get()?.showRows(shownRows)
                    }

                })

    }

    /**
     * 展平二维数据，将 Row 列表的每个 item 单独抽取出来
     */
    class FlattenRows : Function<List<HomeRowEntity>, Observable<HomeRowEntity>> {

        companion object {

            val instance = FlattenRows()

        }

        /**
         * Emits each row of the list one by one; an empty list emits nothing.
         */
        override fun apply(t: List<HomeRowEntity>): Observable<HomeRowEntity> = Observable.fromIterable(t)

    }

    /**
     * 忽略空的 Row，HomeRowEntity 对象的 item 列表为空则表示该对象为空
     */
    class NonEmptyRowFilter : Predicate<HomeRowEntity> {

        companion object {
            val instance = NonEmptyRowFilter()
        }

        /**
         * Drops rows whose items CollectionUtils reports as empty, before any view model is built.
         */
        override fun test(t: HomeRowEntity): Boolean =
                !CollectionUtils.isEmpty(t.items)
    }

    /**
     * Row Model 转换 ViewModel
     */
    class RowToViewModelMapper : Function<HomeRowEntity, HomeAppRowVM> {

        companion object {
            val instance = RowToViewModelMapper()
        }

        /**
         * Builds exactly one view model per row.
         */
        override fun apply(row: HomeRowEntity): HomeAppRowVM =
                HomeAppRowVM(row)
    }

    class NotSingleInstalledFilter : Predicate<HomeAppRowVM> {

        companion object {
            val instance = NotSingleInstalledFilter()
        }

        /**
         * Keeps every row except one that isSingleAppAndInstalled reports as true.
         */
        override fun test(row: HomeAppRowVM): Boolean =
                row.isSingleAppAndInstalled.not()

    }

    /**
     * 按安装状态对 App 类 Row 的 item 排序
     */
    class SortAppRows : Function<HomeAppRowVM, HomeAppRowVM> {

        companion object {
            val instance = SortAppRows()
        }

        fun sortItems(row: HomeAppRowVM): HomeAppRowVM {
            val items = row.itemVMs
            // The row type must parse as an integer; toInt throws NumberFormatException otherwise.
            val rowType = row.model.type.toInt()
            when (rowType) {
                // Rows of other types keep their incoming item order.
                4, 5, 6, 7, 24, 22, 23, 25
                ->{
                    // sortWith sorts itemVMs in place and keeps equal items in their order, so
                    // [installed A, uninstalled B, installed C] becomes [B, A, C].
                    items.sortWith(InstalledFirstComparator.instance)
                }
            }

            return row
        }

        /**
         * Returns the same instance, now sorted, rather than a copy.
         */
        override fun apply(row: HomeAppRowVM): HomeAppRowVM {
            sortItems(row)
            return row
        }


        // 未安装的排在已安装的前面
        class InstalledFirstComparator : Comparator<HomeAppItemDataVM> {
            companion object {
                val instance = InstalledFirstComparator()
            }

            /**
             * Only each item's first itemVMS entry is read, so every item needs at least one.
             * Returns -1 when only o1 is uninstalled, 1 when only o1 is installed, and 0 when both
             * have the same state.
             */
            override fun compare(o1: HomeAppItemDataVM, o2: HomeAppItemDataVM): Int {

                val installed1: Boolean = o1.itemVMS[0].viewVM.isInstalled
                val installed2: Boolean = o2.itemVMS[0].viewVM.isInstalled

                var result: Int = 0

                if (!installed1) {
                    if (installed2) {
                        result = -1
                    } else {
                        result = 0
                    }
                } else if (installed1 != installed2) {
                    result = 1
                }

                return result
            }
        }

    }

}
