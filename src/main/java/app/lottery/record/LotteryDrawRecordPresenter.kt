/*
 * Loads lottery draw records and hands them to a weakly held record screen. The subscription is
 * registered with the base presenter for disposal. Records reach the view unchanged, null
 * included, and they are dropped if the view is gone.
 */
package app.lottery.record

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.LotteryDrawService
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class LotteryDrawRecordPresenter(target: PlayerHost) : BaseDisposablePresenter(), LotteryContract {
    val viewRef: WeakReference<LotteryDrawRecordView>
    lateinit var interactor: LotteryDrawService

    fun loadRecords() {
        interactor.loadLotteryDrawRecords().subscribeOnUi(object : CompatNextObserver<List<LotteryDrawRecordEntity>>() {
            override fun onCompatSubscribe(disposable: Disposable?) {
                this@LotteryDrawRecordPresenter.addDisposable(disposable)
            }

            override fun onCompatNext(records: List<LotteryDrawRecordEntity>?) {
                val view: LotteryDrawRecordView? = viewRef.get()
                view?.showRecords(records)
            }

            // Errors get only the base observer's handling; the view is not told.
            override fun onCompatError(e: RxCompatException?) {
                super.onCompatError(e)
            }
        })
    }

    init {
        // Throws ClassCastException if the host is not a LotteryDrawRecordView.
        viewRef = WeakReference(target as LotteryDrawRecordView)
    }
}
