package app.data.repository

import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import io.reactivex.Observable

/**
 * 收藏仓库接口。
 *
 * 管理收藏操作：
 * - 添加/移除收藏
 * - 加载收藏列表
 * - 检查收藏状态
 */
interface CollectService {
    /**
     * 添加收藏。
     *
     * @param id 收藏目标的 ID
     * @param type 收藏类型
     * @return Observable<Boolean> 收藏结果
     */
    fun addCollect(id: String, type: String): Observable<Boolean>

    /**
     * 移除收藏。
     *
     * @param id 收藏目标的 ID
     * @return Observable<Boolean> 移除结果
     */
    fun removeCollect(id: String): Observable<Boolean>

    /**
     * 检查是否已收藏。
     *
     * @param id 收藏目标的 ID
     * @return Observable<Boolean> 是否已收藏
     */
    fun isCollected(id: String): Observable<Boolean>

    /**
     * 加载收藏列表。
     *
     * @param groupId 收藏分组 ID
     * @param page 页码
     * @return Observable<CollectListEntity> 收藏列表数据
     */
    fun loadCollectList(groupId: String, page: Int): Observable<CollectListEntity>
}
