package app.data.repository

import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import g.a.l_2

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
     * @return l_2<Boolean> 收藏结果
     */
    fun addCollect(id: String, type: String): l_2<Boolean>

    /**
     * 移除收藏。
     *
     * @param id 收藏目标的 ID
     * @return l_2<Boolean> 移除结果
     */
    fun removeCollect(id: String): l_2<Boolean>

    /**
     * 检查是否已收藏。
     *
     * @param id 收藏目标的 ID
     * @return l_2<Boolean> 是否已收藏
     */
    fun isCollected(id: String): l_2<Boolean>

    /**
     * 加载收藏列表。
     *
     * @param groupId 收藏分组 ID
     * @param page 页码
     * @return l_2<CollectListEntity> 收藏列表数据
     */
    fun loadCollectList(groupId: String, page: Int): l_2<CollectListEntity>
}
