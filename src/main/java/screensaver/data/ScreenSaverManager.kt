/*
 * Keeps one process-wide cache of screen saver entries. It fetches from ScreenSaverApi only while
 * CollectionUtils reports the cache empty, and otherwise replays the cache.
 */
package screensaver.data

import android.annotation.SuppressLint
import app.data.rx.RxTransformers
import app.api.screen.ScreenSaverApi
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ScreenSaverManager {

    private var disposable: Disposable? = null

    private var dataList: List<ScreenSaverEntity>? = null

    companion object {
        @Volatile
        private var instance: ScreenSaverManager? = null

        @JvmStatic
        fun getInstance(): ScreenSaverManager = instance ?: synchronized(this) {
            // The volatile field and the second null check inside synchronized let only one
            // instance be created.
            instance ?: ScreenSaverManager().also { instance = it }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchList(): Observable<List<ScreenSaverEntity>> {
        if (CollectionUtils.isEmpty(dataList)) {
            disposable?.run { if (!isDisposed) dispose() }

            return ScreenSaverApi().fetchScreenSavers()
                    .compose(RxTransformers.downloadObserveTransformer())
                    .doOnNext { dataList = it }
                    .compose(RxTransformers.dbTransformer())
        } else {
            return Observable.just(dataList)
        }
    }

}
