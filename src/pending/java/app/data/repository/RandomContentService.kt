package app.data.repository

import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import g.a.l_2

/**
 * 随机内容仓库接口。
 */
interface RandomContentService {
    /**
     * 加载随机内容。
     * @return 随机内容数据
     */
    fun loadRandomContent(type: String): l_2<RandomContentEntity>

    /** 加载随机内容菜单 */
    fun loadRandomMenus(): l_2<List<RandomMenuEntity>>
}
