/*
 * Saves and reads the main tab list through the injected MainTabSource rather than over the
 * network.
 */
package app.api.screen

import android.annotation.SuppressLint
import app.data.repository.MainTabService
import app.data.rx.RxTransformers
import app.dao.api.MainTabSource
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import io.reactivex.Observable
import javax.inject.Inject

class MainTabRepository : RxHelper(), MainTabService {

    init {
        userStore.inject(this)
    }

    @Inject
    lateinit var navEditDao: MainTabSource

    @SuppressLint("CheckResult")
    override fun saveMainTabs(drawerItemEntityList: List<MainTabEntity>) {
        // The old tabs are deleted before the empty check, so saving an empty list clears every
        // stored tab.
        navEditDao.deleteAll()
        if (drawerItemEntityList.isEmpty()) {
            return
        }
        // Each entity's sort is overwritten with its list position, so tabs [A, B, C] get 0, 1 and
        // 2. The caller's objects are changed in place.
        for ((index, entity) in drawerItemEntityList.withIndex()) {
            entity.sort = index
        }
        navEditDao.saveAll(drawerItemEntityList)
    }

    override fun loadMainTabs(): Observable<List<MainTabEntity>> =
        Observable
            .create<List<MainTabEntity>> { emitter ->
                val list = navEditDao.loadAll()
                emitter.onNext(list)
                emitter.onComplete()
            }
            .subscribeOn(RxTransformers.getSchedulerOnDb())
}
