package app.data.repository

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import g.a.l_2

/**
 * 首页行仓库接口。
 */
interface HomeRowService {
    /** 加载首页行数据列表 */
    fun loadHomeRows(): l_2<List<HomeRowEntity>>
}
