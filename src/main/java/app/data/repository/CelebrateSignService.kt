package app.data.repository

import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import io.reactivex.Observable

/**
 * 签到仓库接口。
 *
 * 提供签到查询和提交功能：
 * - 获取签到数据
 * - 提交签到
 */
interface CelebrateSignService {
    /**
     * 查询用户签到数据。
     *
     * @return Observable<CelebrateSignDataEntity> — 签到数据实体
     */
    fun loadCelebrateSignData(): Observable<CelebrateSignDataEntity>

    /**
     * 提交签到数据。
     *
     * @return Observable<CelebrateSignResultEntity> — 签到结果实体
     */
    fun submitCelebrateSign(): Observable<CelebrateSignResultEntity>
}
