package app.data.repository

import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import io.reactivex.Observable

/**
 * 主页 Tab 仓库接口。
 *
 * 管理主页 Tab 配置的加载和缓存。
 */
interface MainTabService {
    /**
     * 加载主页 Tab 列表。
     *
     * @return Observable<List<MainTabEntity>> — Tab 实体列表
     */
    fun loadMainTabs(): Observable<List<MainTabEntity>>

    /**
     * 缓存主页 Tab 数据。
     *
     * @param data Tab 数据列表
     */
    fun saveMainTabs(data: List<MainTabEntity>)
}
