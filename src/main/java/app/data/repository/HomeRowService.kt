package app.data.repository

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import io.reactivex.Observable

/**
 * 首页行仓库接口。
 */
interface HomeRowService {
    /** 加载首页行数据列表 */
    fun loadHomeRows(): Observable<List<HomeRowEntity>>
}
