package app.data.repository

import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverShowEntity
import io.reactivex.Observable

/**
 * 屏保仓库接口。
 */
interface ScreenSaverService {
    /**
     * 保存屏保列表。
     *
     * @param items 屏保数据实体列表
     * @return Boolean — 是否成功
     */
    fun saveScreenSavers(items: List<ScreenSaverShowEntity>): Observable<Boolean>

    /**
     * 按名称更新屏保。
     *
     * @param name 屏保名称
     * @return Boolean — 是否更新成功
     */
    fun updateScreenSaver(name: String): Observable<Boolean>
}
