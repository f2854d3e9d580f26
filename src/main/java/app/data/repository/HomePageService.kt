package app.data.repository

import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import io.reactivex.Observable

/**
 * 首页页面仓库接口。
 */
interface HomePageService {
    /** 加载首页页面信息 */
    fun loadHomePageInfo(pageId: String, sign: String): Observable<HomeCustomPageInfoEntity>

    /** 加载首页行数据 */
    fun loadHomeRowsByPage(pageId: String, sign: String): Observable<List<HomeRowEntity>>

    /** 加载 Tab 对应的首页行数据 */
    fun loadHomeRowsForTab(pageId: String, sign: String): Observable<List<HomeRowEntity>>
}
