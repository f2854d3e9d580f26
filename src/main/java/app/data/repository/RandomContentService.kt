package app.data.repository

import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import io.reactivex.Observable

/**
 * 随机内容仓库接口。
 */
interface RandomContentService {
    /**
     * 加载随机内容。
     * @return 随机内容数据
     */
    fun loadRandomContent(type: String): Observable<RandomContentEntity>

    /** 加载随机内容菜单 */
    fun loadRandomMenus(): Observable<List<RandomMenuEntity>>
}
