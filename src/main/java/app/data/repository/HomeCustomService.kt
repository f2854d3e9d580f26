package app.data.repository

import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import io.reactivex.Observable

/**
 * 首页自定义模块仓库接口。
 */
interface HomeCustomService {
    /**
     * 加载首页自定义模块数据。
     *
     * @param pageNo 页码
     * @param pageNum 每页数量
     * @param pocketId 模块栏目 ID
     * @param sign 模块标识
     * @return 模块数据
     */
    fun loadHomeCustomData(pageNo: Int, pageNum: Int, pocketId: String?, sign: String?): Observable<HomeCustomDataEntity>
}
